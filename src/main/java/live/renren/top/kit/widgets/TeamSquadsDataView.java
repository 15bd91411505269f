package live.renren.top.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.TeamInfoData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * One group of a team's squad (e.g. the forwards): its name, then its players four to a row
 * with portrait, name and position. A tap on a player opens the player's page.
 */
public class TeamSquadsDataView extends LinearLayout {

    private static final int PER_ROW = 4;

    public TeamSquadsDataView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int pad = UIUtils.dip2px(12);
        setPadding(pad, pad, pad, 0);
    }

    public void setData(TeamInfoData.SquadData data, String sportId) {
        removeAllViews();
        TextView title = new TextView(getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        title.setText(data.name);
        addView(title);
        List<TeamInfoData.SquadItemData> players = data.list;
        if (players == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < players.size(); i++) {
            if (i % PER_ROW == 0) {
                row = new LinearLayout(getContext());
                row.setPadding(0, UIUtils.dip2px(10), 0, 0);
                addView(row);
            }
            row.addView(player(players.get(i), sportId), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        for (int i = players.size() % PER_ROW; i != 0 && i < PER_ROW; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1f));
        }
    }

    private View player(TeamInfoData.SquadItemData item, String sportId) {
        LinearLayout cell = new LinearLayout(getContext());
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView portrait = new ImageView(getContext());
        int size = UIUtils.dip2px(44);
        GlideUtil.loadCircleImage(item.logo, portrait, R.drawable.ic_common_default_player_header);
        cell.addView(portrait, new LayoutParams(size, size));
        TextView name = new TextView(getContext());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        name.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        name.setSingleLine();
        name.setEllipsize(TextUtils.TruncateAt.END);
        name.setGravity(Gravity.CENTER);
        name.setText(item.name);
        cell.addView(name);
        TextView position = new TextView(getContext());
        position.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        position.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        position.setText(TeamInfoData.genPos2(sportId, item.position));
        position.setGravity(Gravity.CENTER);
        cell.addView(position);
        cell.setOnClickListener(v -> {
            ActivityIntentInterface ctrl = ctrl();
            if (ctrl != null && !TextUtils.isEmpty(item.player_id)) {
                ctrl.startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj("player_id", item.player_id, "sport_id", sportId));
            }
        });
        return cell;
    }

    private ActivityIntentInterface ctrl() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return context instanceof ActivityIntentInterface ? (ActivityIntentInterface) context : null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
