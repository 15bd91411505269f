/*
 * Shows the about screen: the base activity inflates the layout named by getViewId, then calls
 * afterViews, which sets the title and fills the version line.
 */
package live.renren.top.app.setting;

import android.widget.TextView;

import live.renren.top.R;
import live.renren.top.app.base.RRActivity;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.AppUtils;

/**
 * About us (from the settings screen): the app's name and the installed version.
 */
public class AboutActivity extends RRActivity {

    @Override
    public int getViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.about_title));
        TextView version_TV = findViewById(R.id.version_TV);
        // The installed package's version name is placed into the about_version format string.
        version_TV.setText(UIUtils.getString(R.string.about_version, AppUtils.getVersionName(getApplicationContext())));
    }
}
