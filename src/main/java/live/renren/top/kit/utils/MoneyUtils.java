package live.renren.top.kit.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Money and value texts: coin amounts, red packet amounts and player/team market values.
 */
public class MoneyUtils {

    private static final long WAN = 10000L;
    private static final long YI = 10000L * 10000L;
    private static final long K = 1000L;
    private static final long M = 1000L * 1000L;
    private static final long G = 1000L * 1000L * 1000L;

    /**
     * value in the given DecimalFormat pattern, rounded half even as DecimalFormat does, e.g.
     * (2.45, "0.0") gives "2.4" and (2.46, "0.0") gives "2.5".
     */
    public static String mDecimalFormat(double value, String pattern) {
        return NumberUtils.getDecimalFormat(pattern).format(value);
    }

    /**
     * Two decimals with thousands separators, rounded half up, e.g. 1234.5 gives "1,234.50".
     * NaN and infinities give "".
     */
    public static String rahToStr(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        DecimalFormat format = NumberUtils.getDecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Coin amounts: thousands separators and at most two decimals, trailing zeros dropped, e.g.
     * 370.0 gives "370", 12345 gives "12,345" and 277.5 gives "277.5".
     */
    public static String rahToStrNum(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        DecimalFormat format = NumberUtils.getDecimalFormat("#,##0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Adds thousands separators to a number given as text, e.g. "10000" gives "10,000" and
     * "1234.5" gives "1,234.5". Text that is not a number comes back unchanged.
     */
    public static String addComma(String number) {
        if (TextUtils.isEmpty(number)) {
            return number;
        }
        try {
            BigDecimal value = new BigDecimal(number.trim());
            DecimalFormat format = NumberUtils.getDecimalFormat("#,##0.##########");
            return format.format(value);
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * Drops a fraction that is all zeros from a formatted amount, e.g. "1,200.00" gives "1,200";
     * "12.50" stays as it is.
     */
    public static String getIntMoneyText(String money) {
        if (TextUtils.isEmpty(money)) {
            return money;
        }
        return money.replaceAll("\\.0+$", "");
    }

    /**
     * Whole coins as plain digits, the fraction cut off and no separators, because the red packet
     * screen reads the shown total back with NumberUtils.stringToInt, e.g. 33.33 gives "33" and
     * 10000 gives "10000".
     */
    public static String getIntMoneyText2(double money) {
        if (Double.isNaN(money) || Double.isInfinite(money)) {
            return "0";
        }
        return new BigDecimal(Double.toString(money)).setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Market value in a squad list, one decimal, e.g. 25,500,000 gives "2550万" in Chinese and
     * "25.5 M" otherwise. Zero or less gives def.
     */
    public static String getPlayerValue(long value, String def) {
        return value > 0 ? formatValue(value, 1) : def;
    }

    /**
     * Market value or salary on the player page, two decimals, e.g. 1,234,567 gives "123.46万"
     * in Chinese and "1.23 M" otherwise. Zero or less gives def.
     */
    public static String getPlayerValue2(long value, String def) {
        return value > 0 ? formatValue(value, 2) : def;
    }

    /**
     * Transfer fee, same scaling as getPlayerValue2. Zero or less gives def.
     */
    public static String getPlayerValue3(long value, String def) {
        return value > 0 ? formatValue(value, 2) : def;
    }

    /**
     * Total value of a team or a competition, two decimals. Zero or less shows "0".
     */
    public static String getTeamValue(long value) {
        return formatValue(Math.max(value, 0), 2);
    }

    /**
     * Value with at most scale decimals, trailing zeros dropped. Zero or less gives def.
     */
    public static String getValueRemoveZero(long value, String def, int scale) {
        return value > 0 ? formatValue(value, scale) : def;
    }

    /**
     * Chinese (language 0) counts in 万 and 亿, other languages in thousands, millions and
     * billions. The number is rounded half up to scale decimals and trailing zeros are dropped;
     * values under the first unit are written out whole.
     */
    private static String formatValue(long value, int scale) {
        long unit;
        int unitName;
        if (MyApp.language == 0) {
            if (value >= YI) {
                unit = YI;
                unitName = R.string.hundred_million;
            } else if (value >= WAN) {
                unit = WAN;
                unitName = R.string.ten_thousand;
            } else {
                return String.valueOf(value);
            }
            return scaled(value, unit, scale) + UIUtils.getString(unitName);
        }
        if (value >= G) {
            unit = G;
            unitName = R.string.billion_0;
        } else if (value >= M) {
            unit = M;
            unitName = R.string.million_0;
        } else if (value >= K) {
            unit = K;
            unitName = R.string.thousand_0;
        } else {
            return String.valueOf(value);
        }
        return scaled(value, unit, scale) + UIUtils.getSpace() + UIUtils.getString(unitName);
    }

    private static String scaled(long value, long unit, int scale) {
        BigDecimal result = BigDecimal.valueOf(value).divide(BigDecimal.valueOf(unit), Math.max(scale, 0), RoundingMode.HALF_UP);
        return result.stripTrailingZeros().toPlainString();
    }
}
