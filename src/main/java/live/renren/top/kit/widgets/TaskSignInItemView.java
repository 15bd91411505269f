package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A day of the task centre's seven-day sign-in row.
 */
public class TaskSignInItemView extends SignInItemView {

    public TaskSignInItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskSignInItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
