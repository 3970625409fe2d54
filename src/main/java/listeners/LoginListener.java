package listeners;

/**
 * Whoever waits on the outcome of a single sign-on login: the main screen's presenter hands itself
 * to LoginInteractImpl.onSsoResult when the app returns from the background with a session.
 */
public interface LoginListener {
}
