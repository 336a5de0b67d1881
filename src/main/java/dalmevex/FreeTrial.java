package dalmevex;

/**
 * FreeTrial: names the logger of the trial's time check in CheckStatus.
 */
public class FreeTrial {
}
