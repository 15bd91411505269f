package live.renren.top.kit.utils;

/**
 * Writes a whole number in Chinese numerals: 10 -> 十, 12 -> 十二, 105 -> 一百零五, 20000 -> 二万.
 */
public class Num2CN {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTIONS = {"", "万", "亿"};

    public static String cvt(int number) {
        if (number == 0) return DIGITS[0];
        if (number < 0) return "负" + cvt(-number);
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int section = 2; section >= 0; section--) {
            int part = (int) (number / (long) Math.pow(10000, section) % 10000);
            if (part == 0) {
                zero = out.length() > 0;
                continue;
            }
            if (zero || (out.length() > 0 && part < 1000)) out.append(DIGITS[0]);
            out.append(section(part)).append(SECTIONS[section]);
            zero = false;
        }
        String result = out.toString();
        // 一十二 is read 十二.
        return result.startsWith("一十") ? result.substring(1) : result;
    }

    private static String section(int part) {
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int unit = 3; unit >= 0; unit--) {
            int digit = part / (int) Math.pow(10, unit) % 10;
            if (digit == 0) {
                zero = out.length() > 0;
                continue;
            }
            if (zero) out.append(DIGITS[0]);
            out.append(DIGITS[digit]).append(UNITS[unit]);
            zero = false;
        }
        return out.toString();
    }
}
