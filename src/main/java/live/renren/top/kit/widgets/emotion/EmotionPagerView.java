/*
 * Splits a list of emoji into pages of a grid sized to the panel, and shows them in this ViewPager
 * through an adapter that adds and removes the prebuilt page views. Each page's bottom-right cell
 * is a delete key. Taps act directly on the given EditText: an emoji replaces the selection, and
 * delete sends a key down/up pair. Each buildEmotionViews call builds every page again and
 * replaces the adapter.
 */
package live.renren.top.kit.widgets.emotion;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.kit.third.utils.UIUtils;

/**
 * Emoji keyboard: pages of emoji grids sized to the space given; a tap puts the emoji into the
 * EditText at its cursor, and the last key of each page deletes like the keyboard's delete key.
 */
public class EmotionPagerView extends ViewPager {

    /**
     * Target cell side; columns and rows count how many whole cells fit, and the cells then
     * stretch by weight to fill the panel.
     */
    private static final int ITEM_SIZE_DP = 44;

    public EmotionPagerView(Context context) {
        super(context);
    }

    public EmotionPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the pages for a panel of width x height px.
     */
    public void buildEmotionViews(EditText editText, List<String> emotions, int width, int height) {
        int item = UIUtils.dip2px(ITEM_SIZE_DP);
        // For example, if a cell is 132 px, a 1080 x 600 panel gives 8 columns and 4 rows, so 31
        // emoji per page plus the delete cell.
        int columns = Math.max(1, width / item);
        int rows = Math.max(1, height / item);
        // At least 1, so start += perPage still advances when the grid has a single cell.
        int perPage = Math.max(1, columns * rows - 1);
        List<View> pages = new ArrayList<>();
        // An empty emoji list gives no pages, and the adapter then has a count of 0.
        for (int start = 0; start < emotions.size(); start += perPage) {
            // subList is a view of the caller's list; buildPage reads its strings right away.
            List<String> pageItems = emotions.subList(start, Math.min(emotions.size(), start + perPage));
            pages.add(buildPage(editText, pageItems, columns, rows));
        }
        setAdapter(new PagesAdapter(pages));
    }

    private View buildPage(EditText editText, List<String> items, int columns, int rows) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        int index = 0;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < columns; c++) {
                TextView key = new TextView(context);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                // The bottom-right cell is the delete key on every page, including the last page,
                // where the emoji run out sooner.
                boolean last = r == rows - 1 && c == columns - 1;
                if (last) {
                    key.setText("\u232B");
                    key.setOnClickListener(v -> {
                        // Sending a real DEL key pair lets the EditText's own key handling do the
                        // deleting, as the keyboard's delete key would.
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                    });
                } else if (index < items.size()) {
                    final String emoji = items.get(index++);
                    key.setText(emoji);
                    key.setOnClickListener(v -> insert(editText, emoji));
                }
                row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return page;
    }

    private void insert(EditText editText, String emoji) {
        Editable text = editText.getText();
        // Selection ends are -1 when there is no cursor; clamping to 0 then inserts at the start.
        // min and max order the ends because a selection can run backwards.
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }

    private static class PagesAdapter extends PagerAdapter {
        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages stay in the list, so a page removed in destroyItem is added back as the same
            // view when it returns.
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
