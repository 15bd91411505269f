package live.renren.top.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import live.renren.top.R;
import live.renren.top.kit.third.utils.UIUtils;

/**
 * Shows one of four states over its content: loading, content, empty or error. The content is
 * what the layout puts inside this view; the three other pages are built here and lie above it.
 * The error page (R.id.retry_LL) and its retry button (R.id.retry_button) call the retry
 * listener.
 */
public class LoadingLayout extends FrameLayout {

    public static final int STATUS_LOADING = 0;
    public static final int STATUS_CONTENT = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private final List<View> contentViews = new ArrayList<>();

    private FrameLayout loadingPage;
    private LinearLayout emptyPage;
    private LinearLayout errorPage;
    private ImageView emptyImage;
    private TextView emptyText;
    private ImageView errorImage;
    private TextView errorText;
    private TextView retryButton;

    private int status = STATUS_CONTENT;
    /**
     * Common loading: the small loading indicator over the content, which stays in sight,
     * instead of a loading page that covers it.
     */
    private boolean commLoading = false;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildPages(context);
    }

    private void buildPages(Context context) {
        loadingPage = new FrameLayout(context);
        loadingPage.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        int size = UIUtils.dip2px(36);
        loadingPage.addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));

        emptyPage = newPage(context);
        emptyImage = newImage(context, R.drawable.ic_common_no_data);
        emptyText = newText(context, UIUtils.getString(R.string.no_content));
        emptyPage.addView(emptyImage);
        emptyPage.addView(emptyText);

        errorPage = newPage(context);
        errorPage.setId(R.id.retry_LL);
        errorImage = newImage(context, R.drawable.ic_common_no_network);
        errorText = newText(context, UIUtils.getString(R.string.no_network_click_retry));
        retryButton = newText(context, UIUtils.getString(R.string.reload_button));
        retryButton.setId(R.id.retry_button);
        retryButton.setTextColor(UIUtils.getColor(R.color.color_txt_highlight));
        int padH = UIUtils.dip2px(16);
        int padV = UIUtils.dip2px(6);
        retryButton.setPadding(padH, padV, padH, padV);
        retryButton.setVisibility(GONE);
        errorPage.addView(errorImage);
        errorPage.addView(errorText);
        errorPage.addView(retryButton);

        LayoutParams match = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingPage, new LayoutParams(match));
        addView(emptyPage, new LayoutParams(match));
        addView(errorPage, new LayoutParams(match));
        loadingPage.setVisibility(GONE);
        emptyPage.setVisibility(GONE);
        errorPage.setVisibility(GONE);
    }

    private LinearLayout newPage(Context context) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setClickable(true);
        int pad = UIUtils.dip2px(20);
        page.setPadding(pad, pad, pad, pad);
        return page;
    }

    private ImageView newImage(Context context, int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(resId);
        int size = UIUtils.dip2px(150);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return imageView;
    }

    private TextView newText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(UIUtils.getColor(R.color.color_txt_3));
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = UIUtils.dip2px(10);
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * The children the layout file gave are the content; the state pages go above them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingPage && child != emptyPage && child != errorPage) {
                contentViews.add(child);
            }
        }
        bringChildToFront(loadingPage);
        bringChildToFront(emptyPage);
        bringChildToFront(errorPage);
        applyStatus();
    }

    private void applyStatus() {
        boolean overlay = status == STATUS_LOADING && commLoading;
        for (View content : contentViews) {
            content.setVisibility(status == STATUS_CONTENT || overlay ? VISIBLE : INVISIBLE);
        }
        loadingPage.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        loadingPage.setClickable(!overlay);
        emptyPage.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        errorPage.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
    }

    private void setStatus(int status) {
        this.status = status;
        applyStatus();
    }

    public void showLoading() {
        setStatus(STATUS_LOADING);
    }

    public void showContent() {
        setStatus(STATUS_CONTENT);
    }

    public void showEmpty() {
        setStatus(STATUS_EMPTY);
    }

    public void showError() {
        setStatus(STATUS_ERROR);
    }

    /**
     * Ends the refresh or load-more the layout is running, then shows the error page.
     */
    public void showError(RefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        showError();
    }

    public int getStatus() {
        return status;
    }

    public boolean isLoading() {
        return status == STATUS_LOADING;
    }

    public boolean notLoading() {
        return status != STATUS_LOADING;
    }

    public boolean isContent() {
        return status == STATUS_CONTENT;
    }

    public boolean isEmpty() {
        return status == STATUS_EMPTY;
    }

    public boolean isError() {
        return status == STATUS_ERROR;
    }

    public void setCommLoading(boolean commLoading) {
        this.commLoading = commLoading;
        applyStatus();
    }

    /**
     * Called when the error page or its retry button is tapped.
     */
    public void setRetryListener(OnClickListener listener) {
        errorPage.setOnClickListener(listener);
        retryButton.setOnClickListener(listener);
        errorPage.setClickable(true);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setErrorText(String text) {
        errorText.setText(text);
    }

    /**
     * Text of a failed request: its message, or the network text when it has none. Code 0 or
     * less (no answer or an unreadable one) shows the network image, a server code the no-data
     * image.
     */
    public void setErrorText(int code, String msg) {
        errorText.setText(TextUtils.isEmpty(msg) ? UIUtils.getString(R.string.no_network_click_retry) : msg);
        errorImage.setImageResource(code <= 0 ? R.drawable.ic_common_no_network : R.drawable.ic_common_no_data);
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setRetryText(String text) {
        retryButton.setText(text);
    }

    public void setButtonVisibility(int visibility) {
        retryButton.setVisibility(visibility);
    }

    /**
     * Background colour (a colour resource) of the loading, empty and error pages.
     */
    public void setAllBackground(int colorRes) {
        int color = UIUtils.getColor(colorRes);
        loadingPage.setBackgroundColor(color);
        emptyPage.setBackgroundColor(color);
        errorPage.setBackgroundColor(color);
    }

    public void setEmptyBackground(int colorRes) {
        emptyPage.setBackgroundColor(UIUtils.getColor(colorRes));
    }

    /**
     * Width and height in px of the empty and error images.
     */
    public void setImageSize(int size) {
        for (ImageView imageView : new ImageView[]{emptyImage, errorImage}) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            lp.width = size;
            lp.height = size;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Puts the empty and error texts and images at this distance (px) from the top instead of
     * in the middle.
     */
    public void setContentMargin(int margin) {
        for (LinearLayout page : new LinearLayout[]{emptyPage, errorPage}) {
            page.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            page.setPadding(page.getPaddingLeft(), margin, page.getPaddingRight(), page.getPaddingBottom());
        }
    }
}
