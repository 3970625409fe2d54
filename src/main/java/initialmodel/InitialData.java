package initialmodel;

/**
 * The result of the app's initial load (ConfigurationRepository.loadInitialData): it marks that the
 * initial data and the footer have both been loaded; no caller reads anything from it.
 */
public class InitialData {
}
