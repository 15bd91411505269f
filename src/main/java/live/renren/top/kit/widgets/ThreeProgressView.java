/*
 * Draws a horizontal bar split into win, tie and loss segments whose widths follow the three
 * counts. setValue stores the counts in numList and posts runnable on the main handler. Once
 * progress_LL has a measured width, runnable sizes each segment through the array overload of
 * calculateWidth, sets the labels, colors the two rounded end caps and shows only the gap images
 * between visible segments. The whole view is hidden when all three counts are zero.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.MyApp;
import live.renren.top.kit.third.utils.UIUtils;

public class ThreeProgressView extends LinearLayout {

    ImageView end_IM;
    TextView loss_TV;
    TextView tie_TV;
    RelativeLayout win_RL;
    RelativeLayout tie_RL;
    RelativeLayout loss_RL;
    LinearLayout progress_LL;
    ImageView start_IM;
    ImageView gap_1_IM;
    ImageView gap_2_IM;
    ImageView gap_3_IM;
    TextView win_TV;
    /**
     * Minimum width added to every non-zero segment; init raises it to 25dp when MyApp.language is
     * 1.
     */
    private int minWidth = UIUtils.dip2px(15);
    private int maxWidth = UIUtils.dip2px(100);
    private int gapWidth = UIUtils.dip2px(14);


    public ThreeProgressView(Context context) {
        super(context);
        init();
    }

    public ThreeProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThreeProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout as the only child of this vertical layout and caches its parts; every
     * constructor calls it, so the fields are set before setValue can be called.
     */
    private void init() {
        if (MyApp.language == 1) {
            minWidth = UIUtils.dip2px(25);
        }
        setOrientation(VERTICAL);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.three_progress_view_layout, null);
        addView(view);
        win_RL = view.findViewById(R.id.win_RL);
        tie_RL = view.findViewById(R.id.tie_RL);
        loss_RL = view.findViewById(R.id.loss_RL);
        win_TV = view.findViewById(R.id.win_TV);
        tie_TV = view.findViewById(R.id.tie_TV);
        loss_TV = view.findViewById(R.id.loss_TV);
        start_IM = view.findViewById(R.id.start_IM);
        end_IM = view.findViewById(R.id.end_IM);
        progress_LL = view.findViewById(R.id.progress_LL);
        gap_1_IM = view.findViewById(R.id.gap_1_IM);
        gap_2_IM = view.findViewById(R.id.gap_2_IM);
        gap_3_IM = view.findViewById(R.id.gap_3_IM);
    }


    /**
     * 按比例计算宽度，非零项再加上最小宽度，为0则返回0
     *
     * @param ratio
     * @param totleWidth
     */
    int calculateWidth(float ratio, int totleWidth) {
        // The share is rounded before the minimum is added, so a ratio that rounds to 0 yields 0
        // with no minimum; e.g. 0.25 of 227 rounds to 57, then becomes 72 with a 15px minimum.
        int result = Math.round(ratio * totleWidth);
        result = result != 0 ? result + minWidth : result;
        return result;
    }


    /**
     * Removing any pending runnable first keeps at most one pass queued, including a delayed
     * retry, so the last counts set are the ones drawn when it runs.
     */
    public void setValue(int win, int tie, int loss) {
        numList[0] = win;
        numList[1] = tie;
        numList[2] = loss;
        BaseApp.getMainHandler().removeCallbacks(runnable);
        BaseApp.getMainHandler().post(runnable);
    }

    int numList[] = {0, 0, 0};

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int viewWidth = progress_LL.getMeasuredWidth();
            // 还未测量完成，稍后重试
            if (viewWidth == 0) {
                // Reposts itself every 500ms until progress_LL has been laid out.
                BaseApp.getMainHandler().postDelayed(this, 500);
                return;
            }
            if (numList[0] == 0 && numList[1] == 0 && numList[2] == 0) {
                ThreeProgressView.this.setVisibility(View.INVISIBLE);
                return;
            }
            // Counts the non-zero items; count segments need count - 1 gaps between them.
            int count = 0;
            for (int i = 0; i < numList.length; i++) {
                if (numList[i] == 0) {
                    count++;
                }
            }
            count = 3 - count;
            int allPadding = count - 1;
            // Width left for proportional sharing after gaps and minimums; e.g. with 300px,
            // minWidth 15, gapWidth 14 and counts 2/1/1: 300 - 2*14 - 3*15 = 227.
            viewWidth = viewWidth - gapWidth * allPadding - count * minWidth;
            maxWidth = viewWidth - allPadding * minWidth;
            // A float sum makes the ratios below fractional instead of integer division.
            float sizeAll = numList[0] + numList[1] + numList[2];
            int widthList[] = calculateWidth(numList[0] / sizeAll, numList[1] / sizeAll, numList[2] / sizeAll, viewWidth);
            win_TV.setText(numList[0] > 0 ? numList[0] + UIUtils.getString(R.string.win).toLowerCase() : "");
            ((LinearLayout.LayoutParams) win_RL.getLayoutParams()).width = widthList[0];
            win_RL.requestLayout();
            tie_TV.setText(numList[1] > 0 ? numList[1] + UIUtils.getString(R.string.draw_1).toLowerCase() : "");
            ((LinearLayout.LayoutParams) tie_RL.getLayoutParams()).width = widthList[1];
            tie_RL.requestLayout();
            loss_TV.setText(numList[2] > 0 ? numList[2] + UIUtils.getString(R.string.lose).toLowerCase() : "");
            ((LinearLayout.LayoutParams) loss_RL.getLayoutParams()).width = widthList[2];
            loss_RL.requestLayout();

            // 第一个非零项决定起始端颜色，最后一个非零项决定结束端颜色
            int lastIndex = -1;
            // lastIndex ends up as the index of the first non-zero count from the win side, which
            // picks the start cap color: win primary, tie blue, loss green.
            for (int i = 0; i < numList.length; i++) {
                if (numList[i] != 0) {
                    lastIndex = i;
                    break;
                }
            }
            int firstIndex = -1;
            // firstIndex is an offset from the loss end: 0 means loss is non-zero, 1 means tie is
            // the last non-zero count, 2 means only win is; the end cap takes that segment's
            // color.
            for (int i = 0; i < numList.length; i++) {
                if (numList[numList.length - 1 - i] != 0) {
                    firstIndex = i;
                    break;
                }
            }
            if (lastIndex > -1) {
                if (lastIndex == 0) {
                    start_IM.setImageResource(R.drawable.shape_corner99_primary);
                } else if (lastIndex == 1) {
                    start_IM.setImageResource(R.drawable.shape_corner99_blue);

                } else if (lastIndex == 2) {
                    start_IM.setImageResource(R.drawable.shape_corner99_green);
                }
            }
            if (firstIndex > -1) {
                if (firstIndex == 0) {
                    end_IM.setImageResource(R.drawable.shape_corner99_green);
                } else if (firstIndex == 1) {
                    end_IM.setImageResource(R.drawable.shape_corner99_blue);
                } else if (firstIndex == 2) {
                    end_IM.setImageResource(R.drawable.shape_corner99_primary);
                }
            }
            // gap_1 sits between win and tie and gap_2 between tie and loss; each shows only when
            // both neighbors are non-zero.
            if (numList[0] != 0 && numList[1] != 0) {
                gap_1_IM.setVisibility(View.VISIBLE);
            } else {
                gap_1_IM.setVisibility(View.GONE);
            }
            if (numList[1] != 0 && numList[2] != 0) {
                gap_2_IM.setVisibility(View.VISIBLE);
            } else {
                gap_2_IM.setVisibility(View.GONE);
            }
            // When tie is zero, win and loss become adjacent and gap_3 separates them.
            if (numList[0] != 0 && numList[1] == 0 && numList[2] != 0) {
                gap_3_IM.setVisibility(View.VISIBLE);
            } else {
                gap_3_IM.setVisibility(View.GONE);
            }

            // Reached only with at least one non-zero count, restoring visibility after an earlier
            // all-zero call hid the view.
            start_IM.setVisibility(View.VISIBLE);
            progress_LL.setVisibility(View.VISIBLE);
            end_IM.setVisibility(View.VISIBLE);
            ThreeProgressView.this.setVisibility(View.VISIBLE);
        }
    };

    /**
     * When loss is non-zero it takes whatever proportional width win and tie left, so the bars
     * plus gaps fill progress_LL exactly; continuing the example, w = 114+15 = 129, d = 57+15 =
     * 72, and l = (227 - 171) + 15 = 71 instead of 72, giving 129 + 72 + 71 + 28 = 300.
     */
    int[] calculateWidth(float ws, float ds, float ls, int totalWidth) {
        int w = calculateWidth(ws, totalWidth);
        int d = calculateWidth(ds, totalWidth);
        int l = calculateWidth(ls, totalWidth);
        // 最后一项取剩余宽度，避免舍入误差
        if (l != 0) {
            int leftWidth = totalWidth - ((w > 0 ? w - minWidth : 0) + (d > 0 ? d - minWidth : 0));
            l = leftWidth + minWidth;
        }
        return new int[]{w, d, l};
    }

}
