package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * The app's default load-more footer (set in MyApp): the library footer, optionally without its
 * title so only the progress image shows.
 */
public class MyClassicsFooter extends ClassicsFooter {

    public MyClassicsFooter(Context context) {
        super(context);
    }

    public MyClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Hides the title text.
     */
    public MyClassicsFooter setNoText() {
        mTitleText.setVisibility(GONE);
        return this;
    }
}
