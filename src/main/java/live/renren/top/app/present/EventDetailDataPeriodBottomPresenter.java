/*
 * Fills a panel of six period rows, each showing a count and that count as a percentage of
 * matchedPeriod, which is shown on its own. The constructor finds all views once. init writes the
 * counts, then hands the percentage text and the red coloring above 50 to
 * EventDetailDataBottomPresenter.setTextViewString.
 */
package live.renren.top.app.present;

import android.view.View;
import android.widget.TextView;

import live.renren.top.R;

public class EventDetailDataPeriodBottomPresenter {

    /**
     * Shows the total that the period rates are taken against.
     */
    private TextView tvMatchedPeriod;
    private TextView tv0To15;
    private TextView tv15To30;
    private TextView tv30To45;
    private TextView tv45To60;
    private TextView tv60To75;
    private TextView tv75To90;

    private TextView tv0To15Rate;
    private TextView tv15To30Rate;
    private TextView tv30To45Rate;
    private TextView tv45To60Rate;
    private TextView tv60To75Rate;
    private TextView tv75To90Rate;

    private View view;

    public EventDetailDataPeriodBottomPresenter(View layoutView) {
        view = layoutView;

        // An id absent from this layout leaves its field null. init checks the count fields itself
        // and relies on setTextViewString's null check for the rate fields.
        tvMatchedPeriod = layoutView.findViewById(R.id.tvMatchedPeriod);

        tv0To15 = layoutView.findViewById(R.id.tv0To15);
        tv0To15Rate = layoutView.findViewById(R.id.tv0To15Rate);

        tv15To30 = layoutView.findViewById(R.id.tv15To30);
        tv15To30Rate = layoutView.findViewById(R.id.tv15To30Rate);

        tv30To45 = layoutView.findViewById(R.id.tv30To45);
        tv30To45Rate = layoutView.findViewById(R.id.tv30To45Rate);

        tv45To60 = layoutView.findViewById(R.id.tv45To60);
        tv45To60Rate = layoutView.findViewById(R.id.tv45To60Rate);

        tv60To75 = layoutView.findViewById(R.id.tv60To75);
        tv60To75Rate = layoutView.findViewById(R.id.tv60To75Rate);

        tv75To90 = layoutView.findViewById(R.id.tv75To90);
        tv75To90Rate = layoutView.findViewById(R.id.tv75To90Rate);
    }
    public void setVisible(int visible) {
        view.setVisibility(visible);
    }

    /**
     * Uses the same percentage rules as the eight-row panel: a matchedPeriod of 0 makes every rate
     * "0.0%", and a count equal to matchedPeriod shows "100%". For example, a p015Sum of 3 out of
     * 12 gives "25.0%".
     */
    public void init(int p015Sum,
                      int p1530Sum,
                      int p3045Sum,
                      int p4560Sum,
                      int p6075Sum,
                      int p7590Sum,
                      int matchedPeriod) {

        if (tvMatchedPeriod != null) {
            tvMatchedPeriod.setText(String.valueOf(matchedPeriod));
        }
        if (tv0To15 != null) {
            tv0To15.setText(String.valueOf(p015Sum));
        }
        if (tv15To30 != null) {
            tv15To30.setText(String.valueOf(p1530Sum));
        }
        if (tv30To45 != null) {
            tv30To45.setText(String.valueOf(p3045Sum));
        }
        if (tv45To60 != null) {
            tv45To60.setText(String.valueOf(p4560Sum));
        }
        if (tv60To75 != null) {
            tv60To75.setText(String.valueOf(p6075Sum));
        }
        if (tv75To90 != null) {
            tv75To90.setText(String.valueOf(p7590Sum));
        }

        // No null check is needed here because setTextViewString returns early on a null view.
        EventDetailDataBottomPresenter.setTextViewString(tv0To15Rate, p015Sum, matchedPeriod);
        EventDetailDataBottomPresenter.setTextViewString(tv15To30Rate, p1530Sum, matchedPeriod);
        EventDetailDataBottomPresenter.setTextViewString(tv30To45Rate, p3045Sum, matchedPeriod);
        EventDetailDataBottomPresenter.setTextViewString(tv45To60Rate, p4560Sum, matchedPeriod);
        EventDetailDataBottomPresenter.setTextViewString(tv60To75Rate, p6075Sum, matchedPeriod);
        EventDetailDataBottomPresenter.setTextViewString(tv75To90Rate, p7590Sum, matchedPeriod);
    }
}
