package live.renren.top.app.utils;

/**
 * Pairs the tabs of the competition data page. The round side has types 1 win/lose, 2 handicap,
 * 3 over/under, 4 score distribution, 5 goal trend, 6 corners and cards; the team side has the
 * same tables as 7, 8, 9, 11, 12 and 13, plus 10 odd/even, which has no round counterpart.
 */
public class FootballDataTabsAdapterFactory {

    private static final String[][] PAIRS = {
            {"1", "7"},
            {"2", "8"},
            {"3", "9"},
            {"4", "11"},
            {"5", "12"},
            {"6", "13"},
    };

    /**
     * The type of the same table on the other side, e.g. "2" gives "8" and "8" gives "2"; "" when
     * there is none.
     */
    public static String getCorrespondType(String type) {
        if (type == null) {
            return "";
        }
        for (String[] pair : PAIRS) {
            if (pair[0].equals(type)) {
                return pair[1];
            }
            if (pair[1].equals(type)) {
                return pair[0];
            }
        }
        return "";
    }
}
