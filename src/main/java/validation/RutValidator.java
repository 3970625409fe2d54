package validation;

import java.util.Locale;

/**
 * Checks a Chilean RUT: the number followed by its check digit (0-9 or K), with or without dots
 * and the dash, such as "12.345.678-5" or "12345678-5". The check digit is the modulo-11 sum of
 * the number's digits weighted 2, 3, 4, 5, 6, 7, 2, 3 ... from the right.
 */
public final class RutValidator {

    private RutValidator() {
        // Nothing
    }

    public static boolean isValid(String rut) {
        if (rut == null) {
            return false;
        }
        String clean = rut.trim().replace(".", "").replace("-", "").toUpperCase(Locale.ROOT);
        if (clean.length() < 2) {
            return false;
        }
        String number = clean.substring(0, clean.length() - 1);
        if (!number.matches("\\d+")) {
            return false;
        }
        return clean.charAt(clean.length() - 1) == checkDigit(number);
    }

    private static char checkDigit(String number) {
        int sum = 0;
        int weight = 2;
        for (int i = number.length() - 1; i >= 0; i--) {
            sum += (number.charAt(i) - '0') * weight;
            weight = weight == 7 ? 2 : weight + 1;
        }
        int digit = 11 - sum % 11;
        if (digit == 11) {
            return '0';
        }
        if (digit == 10) {
            return 'K';
        }
        return (char) ('0' + digit);
    }
}
