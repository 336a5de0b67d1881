package dalmevex;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class DalmeVexApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // Runs once at launch and shows the main view.
        show(new DalmeVexView(this));
    }

    /**
     * This method is to initialize the specified window by injecting resources.
     * Windows shown in our application come fully initialized from the GUI
     * builder, so this additional configuration is not needed.
     */
    @Override protected void configureWindow(java.awt.Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of DalmeVexApp
     */
    public static DalmeVexApp getApplication() {
        // Returns the single application instance held by the framework.
        return Application.getInstance(DalmeVexApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        SplashScreen splashScreen = new SplashScreen("splash4.jpg");
        splashScreen.open (10000); // Show this for 10 seconds.
       // The splash is opened first so it is up before the framework starts and calls startup().
       launch(DalmeVexApp.class, args);
    }
}
