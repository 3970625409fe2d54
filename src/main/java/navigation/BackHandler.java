package navigation;

/**
 * A fragment that may take the back press itself, for instance to close a screen it shows inside
 * it. Returns true when it did, so the host does nothing more.
 */
public interface BackHandler {
    boolean handleBackPressed();
}
