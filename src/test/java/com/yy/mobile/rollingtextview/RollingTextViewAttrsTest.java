/*
 * Builds an attribute set with a duration and a text size, resolves it against RollingTextView's
 * styleable, and checks that R.attr.duration resolves to the app's duration value.
 */
package com.yy.mobile.rollingtextview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first commit's R gives attr duration a fixed number; the app's resources must carry it there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RollingTextViewAttrsTest {

    @Test
    public void durationIsReadThroughTheFixedAttrId() {
        Context context = RuntimeEnvironment.getApplication();
        // 450 is parsed as an integer, 12sp as a scaled dimension.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.duration, "450")
                .addAttribute(android.R.attr.textSize, "12sp")
                .build();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RollingTextView);
        assertEquals(450, a.getInt(R.styleable.RollingTextView_duration, 0));
        // 12sp becomes pixels as scaledDensity × 12; at scaledDensity 1.0 that is 12.0, with 0.01
        // tolerance.
        assertEquals(context.getResources().getDisplayMetrics().scaledDensity * 12,
                a.getDimension(R.styleable.RollingTextView_android_textSize, 0), 0.01f);
        // Returns the TypedArray for reuse.
        a.recycle();
    }
}
