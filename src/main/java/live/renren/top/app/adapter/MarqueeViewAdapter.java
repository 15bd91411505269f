package live.renren.top.app.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.base.IntentUtils;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.widgets.xmarqueeview.XMarqueeView;
import live.renren.top.kit.widgets.xmarqueeview.XMarqueeViewAdapter;

/**
 * The home search box's rolling words (hot searches, or the search hint): one line of text per
 * word, light on a coloured header (change) or grey on white. A tap opens the search screen with
 * the word shown.
 */
public class MarqueeViewAdapter extends XMarqueeViewAdapter<String> {

    private final boolean change;
    private final ActivityIntentInterface ctrl;

    public MarqueeViewAdapter(List<String> data, boolean change, ActivityIntentInterface ctrl) {
        super(data);
        this.change = change;
        this.ctrl = ctrl;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(UIUtils.getColor(change ? R.color.white_50 : R.color.color_home_search_text_normal));
        return textView;
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        String word = mDatas.get(position);
        ((TextView) view).setText(word);
        view.setOnClickListener(v -> {
            if (CommonUtils.isFastClick() || ctrl == null) {
                return;
            }
            ctrl.startClass(R.string.SearchActivity, IntentUtils.getHashObj("hint", word != null ? word : ""));
        });
    }
}
