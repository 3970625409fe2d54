package session;

/**
 * The login interactor's session helper. LoginInteractImpl makes one for each interactor; it
 * holds no state and offers nothing the interactor calls yet.
 */
public class SessionHelper {
}
