package utils;

import android.util.Patterns;

import java.util.List;
import java.util.Locale;

import types.IdentifierType;

import validation.RutValidator;

/**
 * The format checks of the sign-up form: identity documents, e-mail and its allowed domains,
 * postal code and password.
 */
public final class FieldValidator {

    private static final String DNI_LETTERS = "TRWAGMYFPDXBNJZSQVHLCKE";

    private FieldValidator() {
        // Nothing
    }

    public static boolean isValidIdentifier(String identifier, IdentifierType type) {
        if (identifier == null || identifier.trim().isEmpty()) {
            return false;
        }
        String value = identifier.trim().replace("-", "").replace(" ", "").toUpperCase(Locale.ROOT);
        switch (type == null ? IdentifierType.OTHER : type) {
            case DNI:
            case NIF:
                return value.matches("\\d{8}[A-Z]") && hasDniLetter(value.substring(0, 8), value.charAt(8));
            case NIE:
            case TARJETA_RESIDENCIA:
                if (!value.matches("[XYZ]\\d{7}[A-Z]")) {
                    return false;
                }
                String number = "XYZ".indexOf(value.charAt(0)) + value.substring(1, 8);
                return hasDniLetter(number, value.charAt(8));
            case PASAPORTE:
                return value.matches("[A-Z0-9]{6,9}");
            case RUT:
                return RutValidator.isValid(identifier);
            default:
                return true;
        }
    }

    private static boolean hasDniLetter(String number, char letter) {
        return DNI_LETTERS.charAt((int) (Long.parseLong(number) % 23)) == letter;
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * True when the library allows any domain (no list) or the address ends in one of its domains.
     */
    public static boolean isEmailDomainAllowed(String email, List<String> domains) {
        if (domains == null || domains.isEmpty()) {
            return true;
        }
        if (email == null || !email.contains("@")) {
            return false;
        }
        String domain = email.substring(email.lastIndexOf('@') + 1).trim().toLowerCase(Locale.ROOT);
        for (String allowed : domains) {
            if (allowed == null) {
                continue;
            }
            String clean = allowed.trim().toLowerCase(Locale.ROOT);
            if (clean.startsWith("@")) {
                clean = clean.substring(1);
            }
            if (domain.equals(clean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Five digits, or eight digits written as they are or as five and three with a dash.
     */
    public static boolean isValidPostalCode(String postalCode) {
        return postalCode != null && postalCode.trim().matches("\\d{5}(-?\\d{3})?");
    }

    /**
     * At least four characters, none of them blank.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 4 && !password.matches(".*\\s.*");
    }
}
