/*
 * Pairs a title with two float values and two display strings for a home-versus-away comparison.
 * The three-argument constructor derives the texts from the values through format, while the
 * five-argument one stores the given texts unchanged. The setters change a value and its text
 * separately, so updating a value does not refresh its text.
 */
package live.renren.top.kit.bean;

import java.math.BigDecimal;

/**
 * One compared statistic of two players (home and away): the values drive the bar,
 * the texts are what is shown (by default the values themselves).
 */
public class ESportsPlayerProgressData {
    private String title;
    private float homeValue;
    private float awayValue;
    private String homeText;
    private String awayText;

    public ESportsPlayerProgressData(String title, float homeValue, float awayValue) {
        // This delegates with texts built from the values, so (title, 12f, 3.5f) stores the texts
        // "12" and "3.5".
        this(title, homeValue, awayValue, format(homeValue), format(awayValue));
    }

    public ESportsPlayerProgressData(String title, float homeValue, float awayValue, String homeText, String awayText) {
        this.title = title;
        this.homeValue = homeValue;
        this.awayValue = awayValue;
        this.homeText = homeText;
        this.awayText = awayText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public float getHomeValue() {
        return homeValue;
    }

    public void setHomeValue(float homeValue) {
        this.homeValue = homeValue;
    }

    public float getAwayValue() {
        return awayValue;
    }

    public void setAwayValue(float awayValue) {
        this.awayValue = awayValue;
    }

    public String getHomeText() {
        return homeText;
    }

    public void setHomeText(String homeText) {
        this.homeText = homeText;
    }

    public String getAwayText() {
        return awayText;
    }

    public void setAwayText(String awayText) {
        this.awayText = awayText;
    }

    /**
     * The value without trailing zeros: 2.50 gives "2.5", 3.0 gives "3".
     */
    static String format(float value) {
        // Going through Float.toString keeps the short decimal form, so 0.1f gives "0.1" rather
        // than the long binary expansion. toPlainString avoids exponent notation, so 100f gives
        // "100" instead of "1E+2". A NaN or infinite value throws NumberFormatException.
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
