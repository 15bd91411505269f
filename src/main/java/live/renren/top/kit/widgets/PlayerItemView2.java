/*
 * A best-lineup player card built on ViewBase. setValue loads the round portrait and team logo,
 * shows the name or an unknown fallback, and prints the rating. It picks a rank background from
 * ColorUtils.getRankBgColor by rating, then makes the root open the player detail screen.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import live.renren.top.R;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.EventBestLineupData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

public class PlayerItemView2 extends ViewBase{
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.portrait_IM)
    ImageView portrait_IM;
    @BindView(R.id.playerTeam_IM)
    ImageView playerTeam_IM;
    @BindView(R.id.rank_RL)
    RelativeLayout rank_RL;
    @BindView(R.id.score_TV)
    TextView score_TV;
    @BindView(R.id.name_TV)
    TextView name_TV;
    private int minWidth = UIUtils.dip2px(22);
    private int maxWidth = UIUtils.dip2px(100);
    private int gapWidth = UIUtils.dip2px(14);

    public PlayerItemView2(Context context) {
        super(context);
        init();
    }

    private void init(){
    }

    @Override
    public int getViewId() {
        return R.layout.player_item_view_layout2;
    }

    @Override
    public void afterViews(View views) {

    }

    public void setValue(EventBestLineupData.LineupData player) {
        GlideUtil.loadCircleImage(player.player_logo, portrait_IM, R.drawable.ic_common_default_player_header);
        GlideUtil.loadImage(player.team_logo, playerTeam_IM, R.drawable.ic_data_team_portrait);

        if (!TextUtils.isEmpty(player.player_name)) {
            name_TV.setText(player.player_name);
        } else {
            name_TV.setText(UIUtils.getString(R.string.unknown));
        }
        // Concatenating with an empty string turns rating into its text form for setText.
        score_TV.setText(""+player.rating);
        // The background resource follows the same rating value shown as text.
        rank_RL.setBackgroundResource(ColorUtils.getRankBgColor(player.rating));

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // startClass comes from ViewBase; the sport id is always sent as "1", whatever the
                // player's data.
                startClass(R.string.PlayerDetailActivity, IntentUtils.getHashObj("player_id", player.player_id,"sport_id","1"));
            }
        });
    }

    public PlayerItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerItemView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
