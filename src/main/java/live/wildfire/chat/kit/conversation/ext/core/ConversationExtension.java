/*
 * Builds and drives the input panel's extension page. bind filters the candidate entries for a
 * conversation, sorts them, gives each one its position and builds a pager whose pages are grids
 * of those entries. Those positions are state shared with onActivityResult. An entry's
 * startActivityForResult goes out through the hosting fragment with the entry's position packed
 * into the request code, and the fragment passes the result back here to be unpacked. A tap finds
 * the entry's annotated method by reflection.
 */
package live.wildfire.chat.kit.conversation.ext.core;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.openim.android.sdk.models.ConversationInfo;
import live.feiqiu.top.R;
import live.renren.top.kit.third.utils.UIUtils;
import live.wildfire.chat.kit.annotation.ExtContextMenuItem;
import live.wildfire.chat.kit.viewmodel.MessageViewModel;

/**
 * The extension page of a chat's input panel: the entries (ConversationExt) that apply to the
 * conversation, eight to a page (four columns, two rows) in a view pager. A tap runs the entry's
 * @ExtContextMenuItem method with (the panel, the conversation). Activity results come back
 * through the hosting fragment: the request code carries the entry's position in its upper bits.
 */
public class ConversationExtension {
    private static final int COLUMNS = 4;
    /**
     * Makes two rows of COLUMNS cells, since the grid wraps to a new row after each COLUMNS cells.
     */
    private static final int PER_PAGE = 8;

    /** The input panel that holds the extension page. */
    public FrameLayout containerLayout;

    private final Fragment fragment;
    private final ViewPager viewPager;
    private final MessageViewModel messageViewModel;
    /**
     * Filled and sorted by bind; a position in this list is the index each entry was bound with.
     */
    private final List<ConversationExt> exts = new ArrayList<>();

    public ConversationExtension(Fragment fragment, FrameLayout containerLayout, ViewPager viewPager, MessageViewModel messageViewModel) {
        this.fragment = fragment;
        this.containerLayout = containerLayout;
        this.viewPager = viewPager;
        this.messageViewModel = messageViewModel;
    }

    static int encodeRequestCode(int index, int requestCode) {
        // The entry's position plus one goes above the low 8 bits, so a code from an entry is
        // never below 256. Example: position 2 with request code 5 gives (3 << 8) | 5 = 773. Only
        // the low 8 bits of the request code survive, so 300 comes back as 44.
        return ((index + 1) << 8) | (requestCode & 0xff);
    }

    /** Puts the entries that apply to the conversation into the page, highest priority first. */
    public void bind(ConversationInfo conversation, List<ConversationExt> candidates) {
        exts.clear();
        for (ConversationExt ext : candidates) {
            if (ext.filter(conversation)) {
                exts.add(ext);
            }
        }
        // Collections.sort is stable, so entries of equal priority keep their order from
        // candidates.
        Collections.sort(exts, (a, b) -> b.priority() - a.priority());
        for (int i = 0; i < exts.size(); i++) {
            // Bound after sorting, so each entry's index is its final position, the one
            // onActivityResult decodes.
            exts.get(i).onBind(fragment.getActivity(), messageViewModel, conversation, this, i);
        }
        viewPager.setAdapter(new ExtPagerAdapter(conversation));
    }

    void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /** Passes a result on to the entry that asked for it; false when it was not one of theirs. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reverses encodeRequestCode: 773 >> 8 is 3, which gives position 2, and 773 & 0xff is 5.
        // Codes below 256 give -1 and are left to the caller.
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= exts.size()) {
            return false;
        }
        exts.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        return true;
    }

    private void onExtClick(ConversationExt ext, ConversationInfo conversation) {
        // getMethods lists public methods, inherited ones included, in no set order. The first one
        // carrying the annotation runs, and an entry without one does nothing on tap.
        for (Method method : ext.getClass().getMethods()) {
            if (method.isAnnotationPresent(ExtContextMenuItem.class)) {
                try {
                    // The method must accept the panel and the conversation; any other signature
                    // fails here and is rethrown unchecked.
                    method.invoke(ext, containerLayout, conversation);
                } catch (Exception e) {
                    throw new IllegalStateException("extension " + ext.getClass().getName() + " failed", e);
                }
                return;
            }
        }
    }

    private class ExtPagerAdapter extends PagerAdapter {
        private final ConversationInfo conversation;

        ExtPagerAdapter(ConversationInfo conversation) {
            this.conversation = conversation;
        }

        @Override
        public int getCount() {
            // Ceiling division: 9 entries give (9 + 7) / 8 = 2 pages, and no entries give 0 pages.
            return (exts.size() + PER_PAGE - 1) / PER_PAGE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridLayout grid = new GridLayout(container.getContext());
            grid.setColumnCount(COLUMNS);
            // Before the pager is measured its width is 0, so a quarter of the screen width is
            // used instead.
            int cellWidth = container.getWidth() > 0 ? container.getWidth() / COLUMNS : UIUtils.getScreenWidth(container.getContext()) / COLUMNS;
            // Example: page 1 of 9 entries runs from index 8 up to min(9, 16) = 9, a single cell.
            int end = Math.min(exts.size(), (position + 1) * PER_PAGE);
            for (int i = position * PER_PAGE; i < end; i++) {
                ConversationExt ext = exts.get(i);
                LinearLayout cell = new LinearLayout(container.getContext());
                cell.setOrientation(LinearLayout.VERTICAL);
                cell.setGravity(Gravity.CENTER_HORIZONTAL);
                cell.setPadding(0, UIUtils.dip2px(12), 0, UIUtils.dip2px(4));
                ImageView icon = new ImageView(container.getContext());
                icon.setImageResource(ext.iconResId());
                int iconSize = UIUtils.dip2px(52);
                cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
                TextView title = new TextView(container.getContext());
                title.setText(ext.title(container.getContext()));
                title.setTextSize(12);
                title.setGravity(Gravity.CENTER);
                title.setTextColor(UIUtils.getColor(R.color.color_txt_2));
                cell.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                cell.setOnClickListener(v -> onExtClick(ext, conversation));
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = cellWidth;
                grid.addView(cell, params);
            }
            container.addView(grid);
            // The grid itself is the page's key object, which isViewFromObject and destroyItem
            // rely on.
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
