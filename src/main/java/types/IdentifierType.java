package types;

/**
 * The kind of identity document a member signs up with; the sign-up form's picker sends its code.
 * An unknown code, or none (the form sends 7 then), is OTHER.
 */
public enum IdentifierType {
    DNI(1),
    NIF(2),
    NIE(3),
    PASAPORTE(4),
    TARJETA_RESIDENCIA(5),
    RUT(6),
    OTHER(7);

    private final int code;

    IdentifierType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static IdentifierType fromCode(int code) {
        for (IdentifierType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return OTHER;
    }
}
