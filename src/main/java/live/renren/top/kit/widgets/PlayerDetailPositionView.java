/*
 * Shows a player's positions as chips that already sit inside positions_RL. setData hides every
 * chip, then shows those whose text equals the short_p of some list entry. The first list entry
 * gets the primary-stroke background and every other match gets the pop background.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.PlayerBasicData;

public class PlayerDetailPositionView extends ViewBase{
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.positions_RL)
    RelativeLayout positions_RL;
    public PlayerDetailPositionView(Context context) {
        super(context);
        init();
    }

    private void init(){
    }

    @Override
    public int getViewId() {
        return R.layout.player_detail_position_view_layout;
    }

    @Override
    public void afterViews(View views) {

    }

    public void setData(List<PlayerBasicData.DetailedPositionData> pList ){
        // Every child of positions_RL is cast to TextView, so the layout must hold only TextViews
        // here.
        for(int i = 0; i < positions_RL.getChildCount();i++){
            TextView positionTV = (TextView)positions_RL.getChildAt(i);
            positionTV.setVisibility(GONE);
            // Example: list [ST, LW] makes chip "ST" visible with the primary stroke (j = 0) and
            // "LW" visible with the pop background; an empty list leaves every chip hidden.
            for(int j = 0; j < pList.size(); j++) {
                PlayerBasicData.DetailedPositionData pe = pList.get(j);
                // An exact text match; if two entries share a short_p, the later one's background
                // wins.
                if(positionTV.getText().equals(pe.short_p)){
                    positionTV.setVisibility(VISIBLE);
                    if(j == 0){
                        positionTV.setBackgroundResource(R.drawable.shape_corner99_white_stroke_primary);
                    }else{
                        positionTV.setBackgroundResource(R.drawable.shape_corner99_pop_bg);
                    }
                }
            }
        }
    }

    public PlayerDetailPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerDetailPositionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
