/*
 * Fills a panel of up to eight rows, each showing a count and that count as a percentage of a
 * total, and shows the total itself. The constructor looks up every view once from the given
 * layout. The init variants then write text into whichever of those views exist. The static
 * helpers turn a count and a total into a percentage string and color it, and
 * EventDetailDataPeriodBottomPresenter also calls them, so changing their format affects both
 * panels. Visibility setters hide the whole panel, every rate column, or a single row.
 */
package live.renren.top.app.present;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import live.renren.top.R;
import live.renren.top.app.MyApp;
import live.renren.top.kit.third.utils.UIUtils;

public class EventDetailDataBottomPresenter {

    /**
     * Shows the total passed to init, not a sum computed from the rows.
     */
    private TextView tvTotal;

    /**
     * Row N shows its count in tvDataN and its percentage in tvDataNRate, inside container
     * llDataN; in the init variants row N reads data[N-1].
     */
    private TextView tvData1;
    private TextView tvData2;
    private TextView tvData3;
    private TextView tvData4;
    private TextView tvData5;
    private TextView tvData1Rate;
    private TextView tvData2Rate;
    private TextView tvData3Rate;
    private TextView tvData4Rate;
    private TextView tvData5Rate;
    private LinearLayout llData1;
    private LinearLayout llData2;
    private LinearLayout llData3;
    private LinearLayout llData4;
    private LinearLayout llData5;

    private TextView tvData6;
    private TextView tvData6Rate;
    private LinearLayout llData6;
    private TextView tvData7;
    private TextView tvData7Rate;
    private LinearLayout llData7;
    private TextView tvData8;
    private TextView tvData8Rate;
    private LinearLayout llData8;

    /**
     * Root of the panel; only setVisible uses it.
     */
    private View view;

    public EventDetailDataBottomPresenter(View layoutView) {
        view = layoutView;

        // findViewById returns null when an id is missing from this layout, and every later write
        // checks the field first, so a layout with fewer rows still works.
        tvTotal = layoutView.findViewById(R.id.tvTotal);

        tvData1 = layoutView.findViewById(R.id.tvData1);
        tvData2 = layoutView.findViewById(R.id.tvData2);
        tvData3 = layoutView.findViewById(R.id.tvData3);
        tvData4 = layoutView.findViewById(R.id.tvData4);
        tvData5 = layoutView.findViewById(R.id.tvData5);
        tvData1Rate = layoutView.findViewById(R.id.tvData1Rate);
        tvData2Rate = layoutView.findViewById(R.id.tvData2Rate);
        tvData3Rate = layoutView.findViewById(R.id.tvData3Rate);
        tvData4Rate = layoutView.findViewById(R.id.tvData4Rate);
        tvData5Rate = layoutView.findViewById(R.id.tvData5Rate);
        llData1 = layoutView.findViewById(R.id.llData1);
        llData2 = layoutView.findViewById(R.id.llData2);
        llData3 = layoutView.findViewById(R.id.llData3);
        llData4 = layoutView.findViewById(R.id.llData4);
        llData5 = layoutView.findViewById(R.id.llData5);

        tvData6 = layoutView.findViewById(R.id.tvData6);
        tvData6Rate = layoutView.findViewById(R.id.tvData6Rate);
        llData6 = layoutView.findViewById(R.id.llData6);
        tvData7 = layoutView.findViewById(R.id.tvData7);
        tvData7Rate = layoutView.findViewById(R.id.tvData7Rate);
        llData7 = layoutView.findViewById(R.id.llData7);
        tvData8 = layoutView.findViewById(R.id.tvData8);
        tvData8Rate = layoutView.findViewById(R.id.tvData8Rate);
        llData8 = layoutView.findViewById(R.id.llData8);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * whole panel.
     */
    public void setVisible(int visible) {
        view.setVisibility(visible);
    }


    /**
     * Returns data as a percentage of sum with one decimal; for example, 1 of 3 gives 33.333...,
     * formatted as "33.3%". A sum of 0 returns "0.0%" rather than dividing by zero. Data equal to
     * sum returns "100%" with no decimal, so callers can see both formats.
     */
    public static String getRate(int data, int sum) {

        if (sum == 0) {
            return "0.0%";
        }

        if (data == sum) {
            return "100%";
        }

        // The "0.0" pattern keeps exactly one decimal and at least one integer digit, so 0.5
        // prints as "0.5". Forcing '.' as the separator keeps the output the same whatever the
        // device locale is.
        DecimalFormat df = new DecimalFormat("0.0");
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.CHINA);
        dfs.setDecimalSeparator('.');
        df.setDecimalFormatSymbols(dfs);
        // Multiplying sum by 1.0f makes the division float, so it is not truncated: 3 of 8 gives
        // 37.5 instead of 0.
        return df.format(data / (sum * 1.0f) * 100) + "%";
    }

    /**
     * Colors a percentage string red when its number is above 50 and in the normal text color
     * otherwise, so exactly 50 stays normal and "100%" turns red. Null or empty text gets the
     * normal color.
     */
    public static void setTextViewColor(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            tv.setTextColor(UIUtils.getColor(R.color.color_txt_1));
            return;
        }

        // Removing the percent sign lets the rest parse as a number, and when MyApp.language is 1
        // a comma is also read as the decimal point. Text that still does not parse makes
        // Double.parseDouble throw NumberFormatException.
        value = value.replaceAll("%", "");
        if (MyApp.language == 1) {
            value = value.replaceAll(",", ".");
        }
        double v = Double.parseDouble(value);
        if (v > 50) {
            tv.setTextColor(UIUtils.getColor(R.color.color_red));
        } else {
            tv.setTextColor(UIUtils.getColor(R.color.color_txt_1));
        }
    }

    /**
     * Writes getRate(num, sum) into tv and colors it. A null tv is ignored, so callers may pass
     * views that were not found in the layout.
     */
    public static void setTextViewString(TextView tv, int num, int sum) {
        if (tv == null) {
            return;
        }

        String rate = getRate(num, sum);
        tv.setText(rate);
        setTextViewColor(tv, rate);
    }


    /**
     * Fills rows in order, giving row N the value data[N-1] and its rate against sum. Only the
     * first eight values are read, and rows past data.length are not touched, so they keep text
     * from an earlier call. For example, init(10, 4, 6) shows total 10, row 1 as "4" and "40.0%",
     * and row 2 as "6" and "60.0%" in red.
     */
    public void init(int sum, int... data) {
        if (tvTotal != null) {
            tvTotal.setText(String.valueOf(sum));
        }
        if (data.length > 0) {
            if (tvData1 != null) {
                tvData1.setText(String.valueOf(data[0]));
            }
            if (tvData1Rate != null) {
                setTextViewString(tvData1Rate, data[0], sum);
            }
        }
        if (data.length > 1) {
            if (tvData2 != null) {
                tvData2.setText(String.valueOf(data[1]));
            }
            if (tvData2Rate != null) {
                setTextViewString(tvData2Rate, data[1], sum);
            }
        }
        if (data.length > 2) {
            if (tvData3 != null) {
                tvData3.setText(String.valueOf(data[2]));
            }
            if (tvData3Rate != null) {
                setTextViewString(tvData3Rate, data[2], sum);
            }
        }
        if (data.length > 3) {
            if (tvData4 != null) {
                tvData4.setText(String.valueOf(data[3]));
            }
            if (tvData4Rate != null) {
                setTextViewString(tvData4Rate, data[3], sum);
            }
        }
        if (data.length > 4) {
            if (tvData5 != null) {
                tvData5.setText(String.valueOf(data[4]));
            }
            if (tvData5Rate != null) {
                setTextViewString(tvData5Rate, data[4], sum);
            }
        }
        if (data.length > 5) {
            if (tvData6 != null) {
                tvData6.setText(String.valueOf(data[5]));
            }
            if (tvData6Rate != null) {
                setTextViewString(tvData6Rate, data[5], sum);
            }
        }
        if (data.length > 6) {
            if (tvData7 != null) {
                tvData7.setText(String.valueOf(data[6]));
            }
            if (tvData7Rate != null) {
                setTextViewString(tvData7Rate, data[6], sum);
            }
        }
        if (data.length > 7) {
            if (tvData8 != null) {
                tvData8.setText(String.valueOf(data[7]));
            }
            if (tvData8Rate != null) {
                setTextViewString(tvData8Rate, data[7], sum);
            }
        }
    }
    /**
     * Fixed-length form of the eight-row fill, with the total as the last argument. A call with
     * exactly nine int arguments picks this overload over the varargs one, so there the first
     * argument is row 1's count, not the total. Unlike the varargs form, it writes every row.
     */
    public void init(int zeroSum,
                     int oneSum,
                     int twoSum,
                     int threeSum,
                     int fourSum,
                     int fiveSum,
                     int sixSum,
                     int sevenSum,
                     int sum) {

        if (tvTotal != null) {
            tvTotal.setText(String.valueOf(sum));
        }
        if (tvData1 != null) {
            tvData1.setText(String.valueOf(zeroSum));
        }
        if (tvData2 != null) {
            tvData2.setText(String.valueOf(oneSum));
        }
        if (tvData3 != null) {
            tvData3.setText(String.valueOf(twoSum));
        }
        if (tvData4 != null) {
            tvData4.setText(String.valueOf(threeSum));
        }
        if (tvData5 != null) {
            tvData5.setText(String.valueOf(fourSum));
        }
        if (tvData6 != null) {
            tvData6.setText(String.valueOf(fiveSum));
        }
        if (tvData7 != null) {
            tvData7.setText(String.valueOf(sixSum));
        }
        if (tvData8 != null) {
            tvData8.setText(String.valueOf(sevenSum));
        }

        if (tvData1Rate != null) {
            setTextViewString(tvData1Rate, zeroSum, sum);
        }
        if (tvData2Rate != null) {
            setTextViewString(tvData2Rate, oneSum, sum);
        }
        if (tvData3Rate != null) {
            setTextViewString(tvData3Rate, twoSum, sum);
        }
        if (tvData4Rate != null) {
            setTextViewString(tvData4Rate, threeSum, sum);
        }
        if (tvData5Rate != null) {
            setTextViewString(tvData5Rate, fourSum, sum);
        }
        if (tvData6Rate != null) {
            setTextViewString(tvData6Rate, fiveSum, sum);
        }
        if (tvData7Rate != null) {
            setTextViewString(tvData7Rate, sixSum, sum);
        }
        if (tvData8Rate != null) {
            setTextViewString(tvData8Rate, sevenSum, sum);
        }
    }

    // The third and fourth rates are relative to data[1]; the fifth row shows the given text.
    public void init2(int sum, String chang, int... data) {
        // Rows 1 and 6 to 8 behave as in init, and row 2's rate is blanked. data[4] is never read,
        // but data must still hold at least five values for row 5 and the rows after it to be
        // written.
        if (tvTotal != null) {
            tvTotal.setText(String.valueOf(sum));
        }
        if (data.length > 0) {
            if (tvData1 != null) {
                tvData1.setText(String.valueOf(data[0]));
            }
            if (tvData1Rate != null) {
                setTextViewString(tvData1Rate, data[0], sum);
            }
        }
        if (data.length > 1) {
            if (tvData2 != null) {
                tvData2.setText(String.valueOf(data[1]));
            }
            if (tvData2Rate != null) {
                tvData2Rate.setText("");
            }
        }
        if (data.length > 2) {
            if (tvData3 != null) {
                tvData3.setText(String.valueOf(data[2]));
            }
            if (tvData3Rate != null) {
                // For example, a data[1] of 20 and a data[2] of 5 give "25.0%", and a data[1] of 0
                // gives "0.0%".
                setTextViewString(tvData3Rate, data[2], data[1]);
            }
        }
        if (data.length > 3) {
            if (tvData4 != null) {
                tvData4.setText(String.valueOf(data[3]));
            }
            if (tvData4Rate != null) {
                setTextViewString(tvData4Rate, data[3], data[1]);
            }
        }
        if (data.length > 4) {
            if (tvData5 != null) {
                // chang is written only when data has at least five values, and the rate is
                // cleared so no earlier percentage stays next to it.
                tvData5.setText(chang);
            }
            if (tvData5Rate != null) {
                tvData5Rate.setText("");
            }
        }
        if (data.length > 5) {
            if (tvData6 != null) {
                tvData6.setText(String.valueOf(data[5]));
            }
            if (tvData6Rate != null) {
                setTextViewString(tvData6Rate, data[5], sum);
            }
        }
        if (data.length > 6) {
            if (tvData7 != null) {
                tvData7.setText(String.valueOf(data[6]));
            }
            if (tvData7Rate != null) {
                setTextViewString(tvData7Rate, data[6], sum);
            }
        }
        if (data.length > 7) {
            if (tvData8 != null) {
                tvData8.setText(String.valueOf(data[7]));
            }
            if (tvData8Rate != null) {
                setTextViewString(tvData8Rate, data[7], sum);
            }
        }
    }

    /**
     * Like init, but the second row shows val1 and the fourth and fifth rows show val2
     * instead of their counts.
     */
    public void init3(int sum, String val1, String val2, int... val0) {
        // Percentages still come from the counts in val0, so rows 2, 4 and 5 pair caller text with
        // the rates of val0[1], val0[3] and val0[4]. Rows 4 and 5 both get the same val2 text.
        if (tvTotal != null) {
            tvTotal.setText(String.valueOf(sum));
        }
        if (val0.length > 0) {
            if (tvData1 != null) {
                tvData1.setText(String.valueOf(val0[0]));
            }
            if (tvData1Rate != null) {
                setTextViewString(tvData1Rate, val0[0], sum);
            }
        }
        if (val0.length > 1) {
            if (tvData2 != null) {
                tvData2.setText(val1);
            }
            if (tvData2Rate != null) {
                setTextViewString(tvData2Rate, val0[1], sum);
            }
        }
        if (val0.length > 2) {
            if (tvData3 != null) {
                tvData3.setText(String.valueOf(val0[2]));
            }
            if (tvData3Rate != null) {
                setTextViewString(tvData3Rate, val0[2], sum);
            }
        }

        if (val0.length > 3) {
            if (tvData4 != null){
                tvData4.setText(val2);
            }
            if (tvData4Rate != null){
                setTextViewString(tvData4Rate,val0[3],sum);
            }
        }

        if (val0.length > 4) {
            if (tvData5 != null){
                tvData5.setText(val2);
            }
            if (tvData5Rate != null){
                setTextViewString(tvData5Rate,val0[4],sum);
            }
        }

        if (val0.length > 5) {
            if (tvData6 != null) {
                tvData6.setText(String.valueOf(val0[5]));
            }
            if (tvData6Rate != null) {
                setTextViewString(tvData6Rate, val0[5], sum);
            }
        }

        if (val0.length > 6) {
            if (tvData7 != null) {
                tvData7.setText(String.valueOf(val0[6]));
            }
            if (tvData7Rate != null) {
                setTextViewString(tvData7Rate, val0[6], sum);
            }
        }

        if (val0.length > 7) {
            if (tvData8 != null) {
                tvData8.setText(String.valueOf(val0[7]));
            }
            if (tvData8Rate != null) {
                setTextViewString(tvData8Rate, val0[7], sum);
            }
        }
    }

    /**
     * Applies one visibility value to all eight rate columns at once and leaves counts and row
     * containers as they are.
     */
    public void setRateVisible(int visible){
        if (tvData1Rate != null){
            tvData1Rate.setVisibility(visible);
        }

        if (tvData2Rate != null){
            tvData2Rate.setVisibility(visible);
        }

        if (tvData3Rate != null){
            tvData3Rate.setVisibility(visible);
        }

        if (tvData4Rate != null){
            tvData4Rate.setVisibility(visible);
        }

        if (tvData5Rate != null){
            tvData5Rate.setVisibility(visible);
        }

        if (tvData6Rate != null){
            tvData6Rate.setVisibility(visible);
        }

        if (tvData7Rate != null){
            tvData7Rate.setVisibility(visible);
        }

        if (tvData8Rate != null){
            tvData8Rate.setVisibility(visible);
        }
    }

    /**
     * Hides or shows row 5 as a whole, count and rate together; the init variants still write into
     * its views while it is hidden.
     */
    public void setData5Visible(int visible){
        if (llData5 != null){
            llData5.setVisibility(visible);
        }
    }

    public void setData8Visible(int visible){
        if (llData8 != null){
            llData8.setVisibility(visible);
        }
    }


    public void setData6Visible(int visible){
        if (llData6 != null){
            llData6.setVisibility(visible);
        }
    }

    public void setData7Visible(int visible){
        if (llData7 != null){
            llData7.setVisibility(visible);
        }
    }

    public void setData4Visible(int visible){
        if (llData4 != null){
            llData4.setVisibility(visible);
        }
    }

}
