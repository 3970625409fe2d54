/*
 * Holds the signed-in member's data, filled either by Gson through the serialized names or by the
 * constructor. The constructor sets all nine fields, and the class offers only getters, so a
 * Patron does not change after it is built.
 */
package app.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in member as the app keeps it: identity, language, and the flags the start reads
 * (onboarding completed, renewals allowed).
 */
public class Patron {
    @SerializedName("id")
    private String id;
    /**
     * The JSON key is "username", while the field and getter are userName.
     */
    @SerializedName("username")
    private String userName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("language")
    private String language;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    /**
     * A boxed Boolean, so it can be null when the value is unknown or missing.
     */
    @SerializedName("onboardingCompleted")
    private Boolean onboardingCompleted;
    /**
     * A primitive, so it can never be null and reads as false when no value was set.
     */
    @SerializedName("renewalEnabled")
    private boolean renewalEnabled;

    public Patron(String id, String userName, String firstName, String lastName, String email,
                  String language, String avatarUrl, Boolean onboardingCompleted, boolean renewalEnabled) {
        this.id = id;
        this.userName = userName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.language = language;
        this.avatarUrl = avatarUrl;
        this.onboardingCompleted = onboardingCompleted;
        this.renewalEnabled = renewalEnabled;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Can return null, so callers must check for null before unboxing it to a boolean.
     */
    public Boolean getOnboardingCompleted() {
        return onboardingCompleted;
    }

    public boolean isRenewalEnabled() {
        return renewalEnabled;
    }
}
