package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.FormationInjureFormartItem;
import live.renren.top.kit.bean.FormationInjuredItem;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * One row of the injuries and suspensions: a home player on the left and an away one on the
 * right, each with portrait, name, position and the reason he is out. The side with no player
 * left is hidden. A tap on a player (player1_Layout, player2_Layout) opens his page.
 */
public class FormationInjuredViewHolder extends CommLiveMatchDataViewHolder {

    /**
     * Sport of the match ("1" football, "2" basketball).
     */
    String sportId;
    View[] player_Layouts;
    ImageView[] portrait_IMs;
    TextView[] name_TVs;
    TextView[] info_TVs;

    public FormationInjuredViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style, String sportId) {
        super(context, adapter, itemView, style);
        this.sportId = sportId;
        player_Layouts = new View[]{itemView.findViewById(R.id.player1_Layout), itemView.findViewById(R.id.player2_Layout)};
        portrait_IMs = new ImageView[]{itemView.findViewById(R.id.portrait1_IM), itemView.findViewById(R.id.portrait2_IM)};
        name_TVs = new TextView[]{itemView.findViewById(R.id.name1_TV), itemView.findViewById(R.id.name2_TV)};
        info_TVs = new TextView[]{itemView.findViewById(R.id.info1_TV), itemView.findViewById(R.id.info2_TV)};
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        FormationInjureFormartItem data = (FormationInjureFormartItem) dataInfo;
        bindPlayer(0, data.player1);
        bindPlayer(1, data.player2);
    }

    void bindPlayer(int side, FormationInjuredItem player) {
        if (player == null) {
            player_Layouts[side].setVisibility(View.INVISIBLE);
            return;
        }
        player_Layouts[side].setVisibility(View.VISIBLE);
        GlideUtil.loadCircleImage(player.getPlayer_logo(), portrait_IMs[side], R.drawable.ic_common_default_player_header);
        name_TVs[side].setText(player.getPlayer_name());
        StringBuilder info = new StringBuilder();
        if (!TextUtils.isEmpty(player.getPosition())) {
            info.append(player.getPosition());
        }
        if (!TextUtils.isEmpty(player.getReason())) {
            if (info.length() > 0) info.append("  ");
            info.append(player.getReason());
        }
        info_TVs[side].setText(info.toString());
    }
}
