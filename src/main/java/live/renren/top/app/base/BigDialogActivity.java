package live.renren.top.app.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import live.renren.top.R;
import live.renren.top.kit.widgets.LoadingLayout;

/**
 * A screen shown as a sheet over the screen below (player, coach and referee cards). The
 * subclass's layout goes into the sheet of activity_big_dialog, under one loading layout; a tap
 * on the dimmed area above the sheet closes it. getData() loads the card; the loading layout's
 * retry calls it again.
 */
public abstract class BigDialogActivity extends RRActivity {

    /**
     * Wraps the card content; bound by BigDialogActivity_ViewBinding.
     */
    public LoadingLayout loadingLayout;

    /**
     * Loads the card's data.
     */
    public abstract void getData();

    /**
     * The frame (dimmed background, sheet, loading layout) with the subclass's layout inside the
     * sheet.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_big_dialog);
        ViewGroup content = findViewById(R.id.big_dialog_content);
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    public void afterViews() {
        isStatusBar = false;
        isDecorViewBg = false;
        if (loadingLayout != null) {
            loadingLayout.setRetryListener(v -> getData());
        }
    }

    /**
     * Closes the sheet, sliding it down.
     */
    public void myFinish() {
        finish();
        overridePendingTransition(0, R.anim.dialog_bottom_out_300);
    }

    @Override
    public void onBackPressed() {
        myFinish();
    }
}
