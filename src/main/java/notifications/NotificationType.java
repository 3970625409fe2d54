package notifications;

/**
 * The kinds of notice the app shows in its notifications, each with the code the library's push
 * messages carry (click_action) and the intent action the main screen routes it by. Actions of
 * the library's notices (hold, expiry, other) contain "notification".
 */
public enum NotificationType {
    NOTIFICATION_HOLD(1, "notification_hold"),
    NOTIFICATION_EXPIRED(2, "notification_expired"),
    NOTIFICATION_NORMAL(3, "notification_normal"),
    NOTIFICATION_UNLINKED(4, "notification_unlinked"),
    NOTIFICATION_DOWNLOAD_FILE(5, "notification_download_file"),
    NOTIFICATION_REMINDER(6, "notification_reminder");

    private final int code;
    private final String action;

    NotificationType(int code, String action) {
        this.code = code;
        this.action = action;
    }

    public int getCode() {
        return code;
    }

    /** The intent action a notification of this kind opens the app with. */
    public String getAction() {
        return action;
    }

    /** The same action, as the main screen compares the intent's action with it. */
    public String getActionName() {
        return action;
    }

    /** The kind with this code, or null for a code the app does not know. */
    public static NotificationType fromCode(int code) {
        for (NotificationType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
