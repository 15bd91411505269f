/*
 * Rebuilds, on each setData call, the list of one side's players in an e-sports game: side 0 takes
 * the blue team and players, and any other side takes the red ones. It clears earlier rows and
 * adds a header with the team name in the side's colour when the team is present. It then adds one
 * row per player with a round hero image, the name, kills/deaths/assists and money in equal
 * columns. Tapping a row hands that player to the listener's succeedCallBack.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.ESportsMatchInfoData;
import live.renren.top.kit.interfaces.SucceedCallBackListener;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * The players of one side of an e-sports game (0 blue, 1 red): hero, name, kills/deaths/assists
 * and economy. A tap on the list is reported to the listener.
 */
public class EsportsTeamPlayDataView extends LinearLayout {

    public EsportsTeamPlayDataView(Context context) {
        this(context, null);
    }

    public EsportsTeamPlayDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setData(ESportsMatchInfoData data, int side, SucceedCallBackListener listener) {
        // Rows are rebuilt from scratch, so repeated calls do not stack duplicates.
        removeAllViews();
        // Any side other than 0 selects red, not only 1.
        ESportsMatchInfoData.ESportsTeamData team = side == 0 ? data.blue : data.red;
        List<ESportsMatchInfoData.PlayerData> players = side == 0 ? data.blue_player : data.red_player;
        if (team != null) {
            TextView name = text(team.name_zh, 14, R.color.color_txt_1);
            name.setTextColor(UIUtils.getColor(side == 0 ? R.color.blue_4ef : R.color.red_ee0));
            name.setPadding(UIUtils.dip2px(12), UIUtils.dip2px(8), 0, UIUtils.dip2px(4));
            addView(name);
        }
        // Without a player list only the header, if any, is shown.
        if (players == null) {
            return;
        }
        for (ESportsMatchInfoData.PlayerData player : players) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = UIUtils.dip2px(12);
            row.setPadding(pad, UIUtils.dip2px(6), pad, UIUtils.dip2px(6));
            ImageView hero = new ImageView(getContext());
            int size = UIUtils.dip2px(28);
            GlideUtil.loadCircleImage(player.hero_logo, hero, R.drawable.ic_default_header);
            row.addView(hero, new LayoutParams(size, size));
            TextView name = text(player.name_zh, 13, R.color.color_txt_1);
            name.setPadding(UIUtils.dip2px(8), 0, 0, 0);
            // Name, kills/deaths/assists and money each take weight 1, sharing equally the width
            // left after the 28dp hero image.
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // e.g. kill 5, die 2, assist 7 reads 5/2/7.
            row.addView(text(player.kill + "/" + player.die + "/" + player.assist, 13, R.color.color_txt_2),
                    new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            TextView money = text(String.valueOf(player.money), 13, R.color.color_txt_2);
            money.setGravity(Gravity.END);
            row.addView(money, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            // The listener is checked at tap time, so a null listener makes the rows do nothing;
            // each lambda captures its own row's player.
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.succeedCallBack(player);
                }
            });
            addView(row);
        }
    }

    private TextView text(String value, int sp, int colorRes) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(UIUtils.getColor(colorRes));
        // One line each keeps every row at a single text height even with long names.
        textView.setSingleLine();
        return textView;
    }
}
