package features;

import app.prefs.AppPreferences;

/**
 * Switches read from the member's settings and the library's configuration as the app keeps it.
 * Accessibility mode (set in the accessibility settings) shows explicit close buttons and simpler
 * reader controls.
 */
public class FeatureFlags {

    private static final String SETTINGS_ACCESSIBILITY = "settings_accessibility";

    private final AppPreferences preferences;

    public FeatureFlags(AppPreferences preferences) {
        this.preferences = preferences;
    }

    /** The flags of the app's own preferences (the user data screen's form). */
    public FeatureFlags() {
        this(locator.ServiceLocator.inject(AppPreferences.class).getValue());
    }

    /** The library lets members name their tutors (its configuration's "tutors"). */
    public boolean isTutorsEnabled() {
        return preferences.getConfigurationResponse() != null && preferences.getConfigurationResponse().getTutors();
    }

    public boolean isAccessibilityEnabled() {
        return preferences.getBoolean(SETTINGS_ACCESSIBILITY, false);
    }

    /** The switch screens read for their accessibility variant. */
    public boolean isEnabled() {
        return isAccessibilityEnabled();
    }

    /** The search filter shows its close button in accessibility mode. */
    public boolean isSearchCloseEnabled() {
        return isAccessibilityEnabled();
    }

    /** The accessibility view model's name for the same switch. */
    public boolean isAccessibilityActive() {
        return isAccessibilityEnabled();
    }
}
