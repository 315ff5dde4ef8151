package app.view;

/**
 * Runs before the store is opened. The store needs nothing set up beforehand.
 */
public class Setup {

    public static void prepare() {
    }
}
