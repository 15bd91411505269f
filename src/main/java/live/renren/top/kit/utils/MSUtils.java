package live.renren.top.kit.utils;

import android.text.TextUtils;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Match status ("MS") helpers. The codes are the server's match_status: 1 not started, 2 in
 * play, 3 finished, 4 postponed, 5 overtime, 6 penalty shoot-out. Half time is not a status of
 * its own (mid_status 1 while the status stays 2).
 */
public class MSUtils {

    private static final int NOT_STARTED = 1;
    private static final int PLAYING = 2;
    private static final int FINISHED = 3;
    private static final int POSTPONED = 4;
    private static final int OVERTIME = 5;
    private static final int PENALTIES = 6;
    /**
     * Status pushed when the score was corrected from the original video stream. It is a
     * notice, not a state of the match, so pushed scores carrying it are ignored.
     */
    private static final int ORIGINAL_STREAM_CHANGE = 100;

    public static boolean noStart(int status) {
        return status == NOT_STARTED;
    }

    /**
     * In play, overtime and penalties included.
     */
    public static boolean isStart(int status) {
        return status == PLAYING || status == OVERTIME || status == PENALTIES;
    }

    public static boolean isEnd(int status) {
        return status == FINISHED;
    }

    public static boolean isOriginalStreamChange(int status) {
        return status == ORIGINAL_STREAM_CHANGE;
    }

    /**
     * The reminder bell is offered until the match is over: not started, postponed or in play.
     */
    public static boolean isVisibleToRemind(int status) {
        return noStart(status) || status == POSTPONED || isStart(status);
    }

    /**
     * Handicap and over/under results arrive as the same words the app shows: win/lose/draw for
     * the handicap, big/small/draw for over/under. 1 is a win (or over), 2 a loss (or under),
     * 3 a draw; anything else, "-" and empty included, is 0.
     */
    public static int getWinResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return 0;
        }
        if (result.equals(UIUtils.getString(R.string.win)) || result.equals(UIUtils.getString(R.string.big))) {
            return 1;
        }
        if (result.equals(UIUtils.getString(R.string.lose)) || result.equals(UIUtils.getString(R.string.small))) {
            return 2;
        }
        if (result.equals(UIUtils.getString(R.string.draw_0)) || result.equals(UIUtils.getString(R.string.draw_1))) {
            return 3;
        }
        return 0;
    }

    /**
     * Color resource for a handicap or over/under result: red for a win, green for a loss, blue
     * for a draw, and color_txt_4 when there is no result.
     */
    public static int getHandicapColor(String result) {
        switch (getWinResult(result)) {
            case 1:
                return R.color.color_red;
            case 2:
                return R.color.color_green;
            case 3:
                return R.color.color_blue;
            default:
                return R.color.color_txt_4;
        }
    }
}
