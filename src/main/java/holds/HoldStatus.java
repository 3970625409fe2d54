package holds;

import es.velvitro.eleo.R;

/**
 * State of a physical copy, or of a member's hold on it, as the library server names it (the
 * constant names are the server's values, e.g. a hold's status "WAITING").
 */
public enum HoldStatus {
    AVAILABLE(R.string.STRING_CATALOGUE_COPY_AVAILABLE),
    ALREADY_HELD(R.string.BUTTON_ALREADY_ON_HOLD),
    INFORMED(R.string.BUTTON_ALREADY_ON_HOLD),
    WAITING(R.string.BUTTON_ALREADY_ON_HOLD);

    private final int messageRes;

    HoldStatus(int messageRes) {
        this.messageRes = messageRes;
    }

    /**
     * The string shown in a copy's availability line; it may hold a "{fecha}" placeholder for the
     * copy's date.
     */
    public int getMessageRes() {
        return messageRes;
    }
}
