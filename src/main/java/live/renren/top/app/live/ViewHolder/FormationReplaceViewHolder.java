/*
 * Binds one bench row by calling bindPlayer for the left (home) and right (away) side with the
 * row's sport id. Each side builds a single info line from shirt number, position and, for
 * football, market value. The parts are joined by two spaces, and any absent part is skipped.
 */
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
import live.renren.top.kit.bean.FormationReplaceFormartItem;
import live.renren.top.kit.bean.FormationReplaceItem;
import live.renren.top.kit.utils.MoneyUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * One row of the substitutes' bench: a home substitute on the left and an away one on the right,
 * each with portrait, name, shirt number, position and (football) market value. The side with no
 * player left is hidden. A tap on a player (player1_Layout, player2_Layout) opens him.
 */
public class FormationReplaceViewHolder extends CommLiveMatchDataViewHolder {

    View[] player_Layouts;
    ImageView[] portrait_IMs;
    TextView[] name_TVs;
    TextView[] info_TVs;

    public FormationReplaceViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        player_Layouts = new View[]{itemView.findViewById(R.id.player1_Layout), itemView.findViewById(R.id.player2_Layout)};
        portrait_IMs = new ImageView[]{itemView.findViewById(R.id.portrait1_IM), itemView.findViewById(R.id.portrait2_IM)};
        name_TVs = new TextView[]{itemView.findViewById(R.id.name1_TV), itemView.findViewById(R.id.name2_TV)};
        info_TVs = new TextView[]{itemView.findViewById(R.id.info1_TV), itemView.findViewById(R.id.info2_TV)};
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        FormationReplaceFormartItem data = (FormationReplaceFormartItem) dataInfo;
        bindPlayer(0, data.getPlayer1(), data.getSportId());
        bindPlayer(1, data.getPlayer2(), data.getSportId());
    }

    void bindPlayer(int side, FormationReplaceItem player, String sportId) {
        if (player == null) {
            // INVISIBLE rather than GONE keeps the empty side's space, so the other player stays
            // in his own column.
            player_Layouts[side].setVisibility(View.INVISIBLE);
            return;
        }
        player_Layouts[side].setVisibility(View.VISIBLE);
        GlideUtil.loadCircleImage(player.getPlayer_logo(), portrait_IMs[side], R.drawable.ic_common_default_player_header);
        name_TVs[side].setText(player.getPlayer_name());
        StringBuilder info = new StringBuilder();
        // A shirt number of "0" counts as none. Example: number 10, position Forward and no value
        // give #10  Forward.
        if (!TextUtils.isEmpty(player.getShirt_number()) && !"0".equals(player.getShirt_number())) {
            info.append("#").append(player.getShirt_number());
        }
        if (!TextUtils.isEmpty(player.getPosition())) {
            // The separator goes in only when something precedes it, so the line never starts with
            // spaces.
            if (info.length() > 0) info.append("  ");
            info.append(player.getPosition());
        }
        // Only football lists a market value.
        if ("1".equals(sportId) && player.market_value > 0) {
            if (info.length() > 0) info.append("  ");
            // The market value is formatted by MoneyUtils.getValueRemoveZero; a value of 0 or
            // less, or any sport other than "1", adds nothing.
            info.append(MoneyUtils.getValueRemoveZero(player.market_value, "", 1));
        }
        // With no number, position or value, the info line is empty rather than a dash.
        info_TVs[side].setText(info.toString());
    }
}
