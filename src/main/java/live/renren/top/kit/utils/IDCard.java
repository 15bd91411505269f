/*
 * Checks an ID number in a fixed order: length, digits, the embedded birth date, then the
 * checksum. It stops at the first check that fails and returns that check's message.
 */
package live.renren.top.kit.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland ID card number: 15 digits, or 17 digits and a check character, with a real birth
 * date. isEnble gives "" for a valid number, otherwise why it is not.
 */
public class IDCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String isEnble(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应为15位或18位";
        }
        // The 18th character may be X, so only the first 17 must be digits.
        String digits = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        if (!digits.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // 15-digit numbers hold a two-digit year at positions 6 to 11, read as 19xx, e.g. "800101"
        // becomes "19800101".
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        if (!isDate(birth)) {
            return "身份证号码中的出生日期无效";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (digits.charAt(i) - '0') * WEIGHTS[i];
            }
            // The sum modulo 11 indexes CHECK: remainder 0 needs '1', and remainder 2 needs 'X'.
            // toUpperCase lets a lowercase 'x' pass.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK[sum % 11]) {
                return "身份证号码无效";
            }
        }
        return "";
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects a 13th month or a 30 February rather than rolling it
        // forward.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // A birth date after the current time is rejected.
            return date.getTime() <= System.currentTimeMillis();
        } catch (ParseException e) {
            return false;
        }
    }
}
