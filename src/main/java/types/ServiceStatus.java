package types;

/**
 * How often a member uses one of the library's service points (the sign-up form's BIBLIOMETRO,
 * AEROPUERTO, SANTIAGO and MALLBARRIOINDEPENDENCIA fields). The form's picker sends the code; an
 * unknown code, or none, is NEVER.
 */
public enum ServiceStatus {
    NEVER(0),
    SOMETIMES(1),
    OFTEN(2);

    private final int code;

    ServiceStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ServiceStatus fromCode(int code) {
        for (ServiceStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NEVER;
    }
}
