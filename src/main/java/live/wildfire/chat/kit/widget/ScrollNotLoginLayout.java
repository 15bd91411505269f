/*
 * View shown in the logged-out state, built on ViewBase, which inflates the layout named by
 * getViewId and passes it to afterViews. afterViews centers the content, wires the login button to
 * getCtrl().goToLoginActivity() and keeps the message TextView so setMessage can change its text.
 */
package live.wildfire.chat.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.feiqiu.top.R;
import live.renren.top.kit.widgets.ViewBase;

public class ScrollNotLoginLayout extends ViewBase implements View.OnClickListener {

    private TextView message_TV;

    public ScrollNotLoginLayout(Context context) {
        super(context);
    }

    public ScrollNotLoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollNotLoginLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void afterViews(View view) {
        view.findViewById(R.id.tv_goto_login).setOnClickListener(this);
        // Setting a listener makes the root clickable, so taps on it are consumed; onClick has no
        // case for the root, so nothing else happens.
        view.setOnClickListener(this);

        LinearLayout rootView = view.findViewById(R.id.rootView);
        rootView.setGravity(Gravity.CENTER);

        message_TV = view.findViewById(R.id.message_TV);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_goto_login:
                getCtrl().goToLoginActivity();
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.view_scroll_no_login_layout;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    /**
     * Does nothing until afterViews has assigned message_TV.
     */
    public void setMessage(String message){
        if (message_TV != null)
            message_TV.setText(message);
    }
}
