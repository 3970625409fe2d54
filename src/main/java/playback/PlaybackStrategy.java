package playback;

/**
 * The login interactor's log helper (its field is named logHelper). LoginInteractImpl makes one
 * for each interactor; it holds no state and offers nothing the interactor calls yet.
 */
public class PlaybackStrategy {
}
