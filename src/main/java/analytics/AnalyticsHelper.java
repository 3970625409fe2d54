package analytics;

/**
 * The login interactor's analytics helper. LoginInteractImpl makes one for each interactor; the
 * events themselves go through AnalyticsTracker.
 */
public class AnalyticsHelper {
}
