/*
 * Passes both constructors straight to the library's MaterialHeader and adds nothing, so the
 * header looks and behaves as the library's defaults and layout attributes make it.
 */
package live.renren.top.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.MaterialHeader;

/**
 * The app's default refresh header (set in MyApp).
 */
public class MyMaterialHeader extends MaterialHeader {

    public MyMaterialHeader(Context context) {
        super(context);
    }

    public MyMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
