/*
 * Two callbacks, one for a failed validation and one for a passed one.
 */
package dalmevex;

public interface WantsValidationStatus
{
    public void validateFailed();
    public void validatePassed();
}
