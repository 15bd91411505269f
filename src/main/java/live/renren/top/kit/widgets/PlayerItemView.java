/*
 * A lineup player card built on LinearLayout that inflates and binds its own layout instead of
 * using ViewBase. setValue styles the number badge by teamType and the shadow by sportId. It then
 * loads the round portrait, fills shirt number and name with fallbacks, and sets a click that
 * opens a player dialog through the hosting context.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.renren.top.R;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.bean.FormationLineup;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

public class PlayerItemView extends LinearLayout {

    @BindView(R.id.portrait_IM)
    ImageView portrait_IM;
    @BindView(R.id.playerShadow_IM)
    ImageView playerShadow_IM;
    @BindView(R.id.playerNum_IM)
    ImageView playerNum_IM;
    @BindView(R.id.num_TV)
    TextView num_TV;
    @BindView(R.id.name_TV)
    TextView name_TV;
    private int minWidth = UIUtils.dip2px(22);
    private int maxWidth = UIUtils.dip2px(100);
    private int gapWidth = UIUtils.dip2px(14);

    public PlayerItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Inflated without a parent and then added with wrap-content params, so layout params from
        // the XML root are not applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.player_item_view_layout, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        requestLayout();
        // Binding runs after inflation, so every @BindView field is null until init finishes.
        ButterKnife.bind(this, view);
    }

    public void setValue(FormationLineup player, int teamType, int sportId) {
        // Team 1 gets white digits on a black-stroke badge and team 2 grey digits on a white one;
        // any other value keeps the current look, which matters when a view is reused.
        if (teamType == 1) {
            num_TV.setTextColor(UIUtils.getColor(R.color.color_fff));
            playerNum_IM.setImageDrawable(UIUtils.getDrawable(R.drawable.shape_corner99_black_stroke_txt4));
        } else if (teamType == 2) {
            num_TV.setTextColor(UIUtils.getColor(R.color.color_646C7E));
            playerNum_IM.setImageDrawable(UIUtils.getDrawable(R.drawable.shape_corner99_white_stroke_txt4));
        }
        if (sportId == 1) {
            playerShadow_IM.setImageDrawable(UIUtils.getDrawable(R.drawable.player_shadow_1));
            // For football, a shirt number of "0" is blanked on the player object itself, so the
            // next check shows "-". Example: "0" becomes "" and then "-", while "10" shows as
            // "10".
            if ("0".equals(player.getShirt_number())) {
                player.setShirt_number("");
            }
        } else if (sportId == 2) {
            playerShadow_IM.setImageDrawable(UIUtils.getDrawable(R.drawable.player_shadow_2));
        }
        GlideUtil.loadCircleImage(player.getPlayer_logo(), portrait_IM,
                R.drawable.ic_common_default_player_header);

        if (!TextUtils.isEmpty(player.getShirt_number())) {
            num_TV.setText(player.getShirt_number());
        } else {
            num_TV.setText("-");
        }
        // An empty or null name shows the localized unknown text.
        if (!TextUtils.isEmpty(player.getPlayer_name())) {
            name_TV.setText(player.getPlayer_name());
        } else {
            name_TV.setText(UIUtils.getString(R.string.unknown));
        }
        // The click casts getContext() to ActivityIntentInterface, so the view must live in such a
        // context. A football player opens the F dialog, any other the B one. The player id, sport id and match id are passed as strings.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityIntentInterface) getContext())
                        .startClass(sportId == 1 ? R.string.PlayerDialogActivity_F : R.string.PlayerDialogActivity_B, IntentUtils.getHashObj("player_id", player.getPlayer_id(),
                                "sport_id", "" + sportId,
                                "match_id", "" + player.match_id));
            }
        });
    }

    public PlayerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
