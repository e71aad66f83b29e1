/*
 * Validates an ID string by one of two paths: the 15-digit form is checked only for a valid birth
 * date, and the 18-character form for its date and a weighted checksum.
 */
package unnamed;

/**
 * Checks a resident ID number of the People's Republic of China: 15 digits, or 17 digits and a
 * check character (0-9 or X) computed by ISO 7064 MOD 11-2.
 */
public class IdCardValidator {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isValid(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            // The short form stores a two-digit year, so 19 is prefixed before the date check.
            return isDate("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9Xx]") || !isDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder indexes CHECK_CODES, so remainder 2 gives X; a lower-case x passes after
        // toUpperCase.
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    private static boolean isDate(String yyyyMMdd) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as 19990230 instead of rolling them into March.
        format.setLenient(false);
        try {
            format.parse(yyyyMMdd);
            return true;
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
