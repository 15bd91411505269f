/*
 * Keeps its own copy of the banners, which the inner adapter reads for its page count and images.
 * setData replaces the copy, refreshes the adapter, swaps the page callback and shows the first
 * page. startLoop then posts the next runnable, which turns one page and reposts itself every
 * INTERVAL while looping is set and there are at least two banners. stopLoop, also run on detach,
 * clears looping and removes the pending runnable so the chain ends.
 */
package live.renren.top.kit.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.bean.HomeBannerData;
import live.renren.top.kit.interfaces.ActivityIntentInterface;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.glide.GlideUtil;

/**
 * Home banner: pictures with rounded corners in a pager, one page per banner. While looping it
 * turns to the next page every few seconds, back to the first after the last. A tap on a banner
 * opens its link.
 */
public class RoundBannerView extends FrameLayout {

    private static final long INTERVAL = 4000;

    private final ViewPager2 banner;
    private final List<HomeBannerData> data = new ArrayList<>();
    /**
     * loop is set by setData and decides whether startLoop may turn pages; looping tells the
     * runnable whether to keep going.
     */
    private boolean loop = false;
    private boolean looping = false;
    private ViewPager2.OnPageChangeCallback callback;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (looping && count > 1) {
                // The wrap back to the first page jumps without animation: with 3 banners on page
                // 2, the target is (2 + 1) % 3 = 0 and 3 < 3 is false, while from page 0 it goes
                // to page 1 smoothly.
                banner.setCurrentItem((banner.getCurrentItem() + 1) % count, banner.getCurrentItem() + 1 < count);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public RoundBannerView(Context context) {
        this(context, null);
    }

    public RoundBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        banner = new ViewPager2(context);
        addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        banner.setAdapter(new BannerAdapter());
    }

    public ViewPager2 getBanner() {
        return banner;
    }

    /**
     * @param loop     whether startLoop turns the pages
     * @param callback told about the paging
     */
    public void setData(List<HomeBannerData> list, boolean loop, ViewPager2.OnPageChangeCallback callback) {
        data.clear();
        // The list is copied, so later changes to the caller's list don't reach the pager; it must
        // not be null.
        data.addAll(list);
        this.loop = loop;
        RecyclerView.Adapter<?> adapter = banner.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The previous callback is unregistered so that only the latest one is told about paging.
        if (this.callback != null) {
            banner.unregisterOnPageChangeCallback(this.callback);
        }
        this.callback = callback;
        banner.registerOnPageChangeCallback(callback);
        banner.setCurrentItem(0, false);
    }

    public void startLoop() {
        // Clearing first means a repeated startLoop keeps a single pending runnable instead of
        // turning pages twice as often.
        stopLoop();
        if (loop) {
            looping = true;
            postDelayed(next, INTERVAL);
        }
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void open(HomeBannerData item) {
        String url = item.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = getContext();
        // Unwraps ContextWrapper layers until an Activity or a non-wrapper is reached; only a
        // context implementing ActivityIntentInterface gets the url, otherwise the tap does
        // nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof ActivityIntentInterface) {
            ((ActivityIntentInterface) context).startClass(url);
        }
    }

    private class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the
            // ImageView itself is the whole page.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HomeBannerData item = data.get(position);
            ImageView imageView = (ImageView) holder.itemView;
            GlideUtil.loadCornerImage(item.getImg(), imageView, UIUtils.dip2px(8), R.drawable.bg_banner_default_round);
            imageView.setContentDescription(item.getTitle());
            imageView.setOnClickListener(v -> open(item));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
