package live.renren.top.kit.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles through BigDecimal, so 0.1 * 3 gives 0.3 and not
 * 0.30000000000000004.
 */
public class ArithUtils {

    /**
     * Scale of div when the caller gives none.
     */
    private static final int DEF_DIV_SCALE = 10;

    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * v1 / v2 rounded half up to scale decimals, e.g. div(200, 3, 1) gives 66.7. A zero divisor
     * gives 0 (a player without appearances, a team without finished matches), and a negative
     * scale is taken as 0.
     */
    public static double div(double v1, double v2, int scale) {
        if (v2 == 0) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Rounds half up to scale decimals, e.g. formatDouble(66.6667, 1) gives 66.7.
     */
    public static double formatDouble(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 0;
        }
        return new BigDecimal(Double.toString(value)).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * A ratio as percent text with scale decimals, e.g. decimalsToPercent(0.4567, 1) gives
     * "45.7%".
     */
    public static String decimalsToPercent(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        BigDecimal percent = new BigDecimal(Double.toString(value)).multiply(BigDecimal.valueOf(100))
                .setScale(Math.max(scale, 0), RoundingMode.HALF_UP);
        return percent.toPlainString() + "%";
    }
}
