package live.renren.top.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.app.commonData.CommData;
import live.renren.top.kit.bean.FormationData;
import live.renren.top.kit.bean.FormationLineup;
import live.renren.top.kit.bean.FormationMatchInfo;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;
import live.renren.top.kit.widgets.PlayerItemView;

/**
 * Football starting line-ups on a pitch: the two teams with their formations above, the home
 * eleven in the top half and the away eleven in the bottom half, and the two head coaches and the
 * referee under it. Each player stands at his location_x (percent of the width) and location_y
 * (percent of his half, from his own goal line). A tap on a team, a coach or the referee goes to
 * the page (team1_LL, team2_LL, teamCoach1_img/_tv, teamCoach2_tv, referee_IM/_tv); a tap on a
 * player opens him (PlayerItemView).
 */
public class FormationInfoViewHolder extends CommLiveMatchDataViewHolder {

    ImageView team1_IM;
    TextView team1_TV;
    TextView formation1_TV;
    ImageView team2_IM;
    TextView team2_TV;
    TextView formation2_TV;
    RelativeLayout coordinate1_RL;
    RelativeLayout coordinate2_RL;
    ImageView teamCoach1_img;
    TextView teamCoach1_tv;
    ImageView teamCoach2_img;
    TextView teamCoach2_tv;
    ImageView referee_IM;
    TextView referee_tv;

    public FormationInfoViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        team1_IM = itemView.findViewById(R.id.team1_IM);
        team1_TV = itemView.findViewById(R.id.team1_TV);
        formation1_TV = itemView.findViewById(R.id.formation1_TV);
        team2_IM = itemView.findViewById(R.id.team2_IM);
        team2_TV = itemView.findViewById(R.id.team2_TV);
        formation2_TV = itemView.findViewById(R.id.formation2_TV);
        coordinate1_RL = itemView.findViewById(R.id.coordinate1_RL);
        coordinate2_RL = itemView.findViewById(R.id.coordinate2_RL);
        teamCoach1_img = itemView.findViewById(R.id.teamCoach1_img);
        teamCoach1_tv = itemView.findViewById(R.id.teamCoach1_tv);
        teamCoach2_img = itemView.findViewById(R.id.teamCoach2_img);
        teamCoach2_tv = itemView.findViewById(R.id.teamCoach2_tv);
        referee_IM = itemView.findViewById(R.id.referee_IM);
        referee_tv = itemView.findViewById(R.id.referee_tv);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        FormationData data = (FormationData) dataInfo;
        FormationMatchInfo info = data.getMatch_info();
        if (info != null) {
            team1_TV.setText(info.getHome_name());
            team2_TV.setText(info.getAway_name());
            formation1_TV.setText(info.getHome_formation());
            formation2_TV.setText(info.getAway_formation());
            GlideUtil.loadImage(info.getHome_logo(), team1_IM, R.drawable.ic_data_team_portrait);
            GlideUtil.loadImage(info.getAway_logo(), team2_IM, R.drawable.ic_data_team_portrait);
            setName(teamCoach1_tv, info.getHome_manager_name());
            setName(teamCoach2_tv, info.getAway_manager_name());
            setName(referee_tv, info.getReferee_name());
        }
        teamCoach1_img.setImageResource(R.drawable.icon_uniform_coach);
        teamCoach2_img.setImageResource(R.drawable.icon_uniform_coach);
        referee_IM.setImageResource(R.drawable.ic_data_default_referee_header);

        List<FormationLineup> home = data.getHome_lineup();
        List<FormationLineup> away = data.getAway_lineup();
        // The halves have their size only once laid out.
        coordinate1_RL.post(() -> {
            setPlayers(coordinate1_RL, home, 1);
            setPlayers(coordinate2_RL, away, 2);
        });
    }

    void setName(TextView textView, String name) {
        textView.setText(TextUtils.isEmpty(name) ? "-" : name);
    }

    /**
     * teamType 1 measures from the top of its half, 2 from the bottom.
     */
    void setPlayers(RelativeLayout layout, List<FormationLineup> lineup, int teamType) {
        layout.removeAllViews();
        if (lineup == null) {
            return;
        }
        int playerWidth = UIUtils.dip2px(58);
        int playerHeight = UIUtils.dip2px(63);
        int width = layout.getWidth();
        int height = layout.getHeight();
        for (FormationLineup player : lineup) {
            PlayerItemView playerItemView = new PlayerItemView(layout.getContext());
            playerItemView.setValue(player, teamType, 1);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(playerWidth, playerHeight);
            int left = Math.round(width * player.getLocation_x() / 100f) - playerWidth / 2;
            int vertical = Math.round(height * player.getLocation_y() / 100f) - playerHeight / 2;
            left = Math.max(0, Math.min(left, width - playerWidth));
            vertical = Math.max(0, Math.min(vertical, height - playerHeight));
            if (teamType == 1) {
                lp.setMargins(left, vertical, 0, 0);
            } else {
                lp.setMargins(left, 0, 0, vertical);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            layout.addView(playerItemView, lp);
        }
    }
}
