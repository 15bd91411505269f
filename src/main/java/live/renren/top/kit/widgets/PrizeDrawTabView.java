/*
 * Builds its panel in code: a header row, and a fixed-height container into which init adds a
 * PrizeDrawTabFragment for the activity's chat room. Opening depends on the room having a chat
 * room id. Each time the panel finishes showing, the fragments in mDataList are marked and loaded
 * again. The records link opens the draw-records panel with the data set by setData.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.base.PageBaseFragment;
import live.renren.top.app.live.LivePlayActivity;
import live.renren.top.app.live.PrizeDrawTabFragment;
import live.renren.top.kit.bean.LiveRoomDetailData;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;

/**
 * Live room panel with the room's running prize draws (prizeDrawTabFragment_1) and a link to
 * the draws the user joined (the records panel).
 */
public class PrizeDrawTabView extends LivePlayWindowChildParentView {

    /**
     * Public so callers can reach the current room's fragment; replaced on each init.
     */
    public PrizeDrawTabFragment prizeDrawTabFragment_1;
    /**
     * The fragments reloaded in showDone; init keeps only the latest one here.
     */
    private final List<PageBaseFragment> mDataList = new ArrayList<>();
    /**
     * The room detail handed to the records panel; stays null until setData is called.
     */
    private LiveRoomDetailData data;
    private LinearLayout content;
    private FrameLayout fragmentContainer;

    public PrizeDrawTabView(Context context) {
        super(context);
        // Builds the views in the constructor, so fragmentContainer exists before init adds the
        // fragment to it.
        buildContent(context);
    }

    @Override
    public int getViewId() {
        // No layout id; the content comes from buildContent.
        return 0;
    }

    @Override
    public void afterViews(View view) {
    }

    private void buildContent(Context context) {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int pad = UIUtils.dip2px(14);
        header.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        title.setText(UIUtils.getString(R.string.current_room));
        header.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView records = new TextView(context);
        records.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        records.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        records.setText(UIUtils.getString(R.string.has_join));
        records.setOnClickListener(v -> {
            // The window view is only there after init; before that the link does nothing.
            if (livePlayWindowView != null) {
                livePlayWindowView.showPrizeDrawRecords(data, true);
            }
        });
        header.addView(records);
        content.addView(header);

        fragmentContainer = new FrameLayout(context);
        // A fragment transaction finds its container by id, so the code-built container needs a
        // generated one.
        fragmentContainer.setId(View.generateViewId());
        // Fixed 360dp height for the fragment area; the panel's own height wraps header plus this.
        content.addView(fragmentContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UIUtils.dip2px(360)));

        // The content is anchored to the bottom of this view.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public View getRootContent() {
        return content;
    }

    @Override
    protected boolean otherCheck() {
        // An empty chat room id fails the check before the base checks run.
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }
        return super.otherCheck();
    }

    @Override
    public void init(LivePlayActivity activity, LivePlayWindowView livePlayWindowView) {
        super.init(activity, livePlayWindowView);
        // Without an activity there is no fragment manager, so no fragment is made.
        if (activity == null) {
            return;
        }
        // Each init makes and adds a new fragment carrying the room id in its arguments.
        prizeDrawTabFragment_1 = new PrizeDrawTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("room_id", activity.chatRoomId);
        prizeDrawTabFragment_1.setArguments(bundle);
        // Cleared first so mDataList holds only the fragment just added.
        mDataList.clear();
        mDataList.add(prizeDrawTabFragment_1);
        // Allowing state loss keeps the commit from throwing after the activity saved its state,
        // at the risk of the add being dropped.
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragmentContainer.getId(), prizeDrawTabFragment_1)
                .commitAllowingStateLoss();
    }

    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    /**
     * Every open loads the draws again.
     */
    @Override
    protected void showDone() {
        super.showDone();
        for (int i = 0; i < mDataList.size(); i++) {
            // Each fragment gets setInit(true) before CommonUtils is asked to load data for its
            // index.
            mDataList.get(i).setInit(true);
            CommonUtils.setInitFragmentData(mDataList, i);
        }
    }
}
