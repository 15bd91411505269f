package live.renren.top.app.data;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.kit.bean.PlayerDialogData_B;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * One page (a quarter, or the whole game) of a basketball player's pop-up: the match date, the
 * score line of that part of the game and the player's shots in it.
 */
public class PlayerDialogShootingFragment_B extends PageBaseFragment {

    private String time = "";
    private String score = "";
    private ArrayList<PlayerDialogData_B.HotDataQuarterItem> shots;

    /**
     * @param time  the match date
     * @param score "Home 25 : 20 Away", or "" when the part has no score yet
     * @param shots the player's shots (null or empty: none)
     */
    public void setData(String time, String score, ArrayList<PlayerDialogData_B.HotDataQuarterItem> shots) {
        this.time = time == null ? "" : time;
        this.score = score == null ? "" : score;
        this.shots = shots;
        if (getView() != null) {
            show();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_player_shooting_b;
    }

    @Override
    protected void afterViews() {
        show();
    }

    @Override
    protected void loadData() {
    }

    private void show() {
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvScore = view.findViewById(R.id.tv_score);
        TextView tvShots = view.findViewById(R.id.tv_shots);
        tvTime.setText(time);
        tvScore.setText(score);
        tvScore.setVisibility(TextUtils.isEmpty(score) ? View.GONE : View.VISIBLE);
        int count = shots == null ? 0 : shots.size();
        tvShots.setText(count > 0 ? UIUtils.getString(R.string.player_shots_num, count) : UIUtils.getString(R.string.no_shot_data));
    }
}
