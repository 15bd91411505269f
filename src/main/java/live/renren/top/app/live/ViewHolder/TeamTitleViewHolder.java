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
import live.renren.top.kit.bean.TeamTitleData;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Team header of a lineup section: the first team on the left and, when the section pairs both
 * teams, the second on the right, each with its logo and an optional line under the name (e.g.
 * the bench's market value). A tap on a team (team1_LL, team2_LL) opens it.
 */
public class TeamTitleViewHolder extends CommLiveMatchDataViewHolder {

    View team1_LL;
    ImageView team1_IM;
    TextView team1_TV;
    TextView subText1_TV;
    View team2_LL;
    ImageView team2_IM;
    TextView team2_TV;
    TextView subText2_TV;

    public TeamTitleViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int style) {
        super(context, adapter, itemView, style);
        team1_LL = itemView.findViewById(R.id.team1_LL);
        team1_IM = itemView.findViewById(R.id.team1_IM);
        team1_TV = itemView.findViewById(R.id.team1_TV);
        subText1_TV = itemView.findViewById(R.id.subText1_TV);
        team2_LL = itemView.findViewById(R.id.team2_LL);
        team2_IM = itemView.findViewById(R.id.team2_IM);
        team2_TV = itemView.findViewById(R.id.team2_TV);
        subText2_TV = itemView.findViewById(R.id.subText2_TV);
    }

    @Override
    public void onBind(CommData dataInfo, int position) {
        super.onBind(dataInfo, position);
        TeamTitleData data = (TeamTitleData) dataInfo;
        team1_TV.setText(data.getTeamName1());
        GlideUtil.loadImage(data.getTeamLogo1(), team1_IM, R.drawable.ic_data_team_portrait);
        setSubText(subText1_TV, data.subText1);
        // Sections of one team (substitutions) leave the second team empty.
        if (TextUtils.isEmpty(data.getTeamName2())) {
            team2_LL.setVisibility(View.INVISIBLE);
        } else {
            team2_LL.setVisibility(View.VISIBLE);
            team2_TV.setText(data.getTeamName2());
            GlideUtil.loadImage(data.getTeamLogo2(), team2_IM, R.drawable.ic_data_team_portrait);
            setSubText(subText2_TV, data.subText2);
        }
    }

    void setSubText(TextView textView, String text) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
