/*
 * Passes both constructors straight to RadioGroup and adds nothing, so checking, listeners and
 * layout behave as in the platform class.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * RadioGroup of tab buttons made in code.
 */
public class NoEventRadioGroup extends RadioGroup {

    public NoEventRadioGroup(Context context) {
        super(context);
    }

    public NoEventRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
