package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Attack trend of a basketball match: the football chart with the four quarters marked.
 */
public class MatchChartView_B extends MatchChartView_F {

    public MatchChartView_B(Context context) {
        super(context);
    }

    public MatchChartView_B(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[] axisLabels() {
        return new String[]{"Q1", "Q2", "Q3", "Q4", ""};
    }
}
