/*
 * Draws a two-colour stake bar for a fun game, where the home segment's width is the home share of
 * the measured width and a middle icon sits on the boundary. Both segments get win or lose
 * backgrounds from the game's status and result. onMeasure stores the available size and
 * afterViews loads the middle icon width. setProgressViewData waits until a width is known before
 * laying out.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.ArithUtils;
import live.wildfire.chat.kit.bean.FunGameListData;

public class LiveFunGameProgressView extends ViewBase {
    @BindView(R.id.view_fun_game_home_pro)
    View viewFunGameHomePro;
    @BindView(R.id.view_fun_game_away_pro)
    View viewFunGameAwayPro;
    @BindView(R.id.ll_pro_content)
    LinearLayout llProContent;
    @BindView(R.id.iv_middle_view)
    ImageView ivMiddleView;

    /**
     * Filled by onMeasure; zero until the first measure pass.
     */
    private int maxWidth;
    private int maxHeight;
    private float middleWidth;

    public LiveFunGameProgressView(Context context) {
        super(context);
    }

    public LiveFunGameProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFunGameProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_live_fun_game_progress;
    }

    @Override
    public void afterViews(View rootView) {
        middleWidth = BaseApp.getMyDimension(R.dimen.fun_game_pro_middle_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        maxHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    public void setProgressViewData(FunGameListData.QuchaiListBean quchaiListBean) {
        if (maxWidth <= 0) {
            // Before the first measure, the call reposts itself after a delay of 50 and keeps
            // doing so until a width exists.
            BaseApp.postDelayed(() -> {
                setProgressViewData(quchaiListBean);
            }, 50);
            return;
        }
        int amount1 = quchaiListBean.getAmount_one();//红方
        int amount2 = quchaiListBean.getAmount_two();//蓝方

        int total = amount1 + amount2;

        int redWidth;
        if (total > 0) {
            // Example with maxWidth 300: amounts 25 and 75 give ratio 0.25 and a home width of 75.
            double bili = ArithUtils.div(amount1, total);
            if (bili <= 0 && amount1 != 0) {
                bili = 0.01f;
            }
            redWidth = (int) ArithUtils.mul(maxWidth, bili);
            // A non-zero home share of at most 1% is widened to half the icon plus half the bar
            // height; e.g. icon 20 and height 10 give 15. The next check mirrors this so a
            // non-zero away share keeps the same room at the far end.
            if (amount1 != 0 && bili <= 0.01) {
                redWidth = (int) (middleWidth / 2 + maxHeight / 2.0f);
            }
            if (amount2 != 0 && (maxWidth - redWidth) < (middleWidth / 2)) {
                redWidth = maxWidth - (int) (middleWidth / 2 + maxHeight / 2.0f);
            }
        } else {
            // With no stakes at all the bar splits evenly.
            redWidth = (int) ArithUtils.mul(maxWidth, 0.5f);
        }
        UIUtils.setViewSize(viewFunGameHomePro, redWidth, -1);
        // Shifting the icon left by half its width centres it on the boundary between the
        // segments.
        UIUtils.setMargins2(ivMiddleView, (int) (redWidth - (middleWidth / 2)), 0, 0, 0);
        //计算结果颜色
        if (quchaiListBean.getStatus() == 1 || quchaiListBean.getStatus() == 2) {
            // Statuses 1 and 2 show both sides as winning; otherwise result 0 marks away as
            // losing, result 1 marks home as losing, and any other result shows both as winning.
            viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_win);
            viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_win);
        } else if (quchaiListBean.getQuchai_result() == 0) {
            viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_win);
            viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_lose);
        } else if (quchaiListBean.getQuchai_result() == 1) {
            viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_lose);
            viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_win);
        } else {
            viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_win);
            viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_win);
        }
        // The content is made visible only after sizes and colours are set.
        llProContent.setVisibility(VISIBLE);
    }
}
