/*
 * Offers static checks for user input: emptiness, lengths, positive numbers, amount format, mobile
 * number pattern and decimal places. Several checks read their rules from AppPreferences, so they
 * follow the configuration stored there. Every check returns false for null input.
 */
package unnamed;

import android.content.Context;

import java.util.regex.Pattern;

public class Validator {

    public static boolean isNotEmpty(String input) {
        return input != null && input.length() > 0;
    }

    public static boolean isNotEmptyWithMaxLength(String input, int maxSize) {
        return input != null && input.length() > 0 && input.length() <= maxSize;
    }

    public static boolean matchesMobileRegex(String input, Context context) {
        boolean output;
        // Pattern.matches requires the whole input to match; a stored pattern that is not a valid
        // regex makes it throw PatternSyntaxException.
        String regex = AppPreferences.getInstance(context).getMobileNumberRegex();

        if (input != null) {
            output = Pattern.matches(regex, input);
        }
        else {
            output = false;
        }

        return output;
    }

    public static boolean isPositiveNumber(String input) {
        try {
            // Example: "0.5" gives true, "0" and "-3" give false, and "abc" throws
            // NumberFormatException, which is caught and gives false.
            return input != null && input.length() > 0 && Double.valueOf(input) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean hasExactLength(String input, int length) {
        return input != null &&
                input.length() >= length &&
                input.length() <= length;
    }

    public static boolean hasLengthInRange(String input, Context context) {
        // Both bounds are parsed on each call, and non-integer stored text throws
        // NumberFormatException. With nothing stored both bounds are 0, so only an empty input
        // passes.
        int min = Integer.parseInt(AppPreferences.getInstance(context).getPasswordMin());
        int max = Integer.parseInt(AppPreferences.getInstance(context).getPasswordMax());
        return input != null &&
                input.length() >= min &&
                input.length() <= max;
    }

    public static boolean isValidAmount(String input) {
        boolean output;
        // Allows up to six whole digits and an optional dot with up to three decimals. Example:
        // "123456.789" and "12." pass, while "1234567" and "1.2345" fail.
        String regex = "^([0-9]{1,6}+)?(\\.([0-9]{1,3})?)?$";

        if (input != null) {
            output = input.matches(regex);
        }
        else {
            output = false;
        }

        return output;
    }

    public static boolean isValidDecimal(String value, Context context) {
        String digitsAfterDot = AppPreferences.getInstance(context).getDecimalDigit();
        // With 2 stored the pattern becomes \d+(\.\d{0,2})?, so "12.34" and "12." pass while
        // "12.345" and ".5" fail, since matches needs the whole string.
        String regex = "\\d+(\\.\\d{0," + digitsAfterDot + "})?";

        if (value != null) {
            return value.matches(regex);
        }

        return false;
    }
}
