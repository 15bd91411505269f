/*
 * Small working replacement of PanelSwitchHelper (com.effective.android.panel), written from the app's
 * calls: reads this library's XML attributes (declared in stubs/res/values/attrs_panel_switch.xml) by
 * looking their ids up at run time, since the library has no R class of its own here.
 */
package com.effective.android.panel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class AttrReader {

    private AttrReader() {
    }

    private static int index(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return -1;
        }
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (id != 0 ? attrs.getAttributeNameResource(i) == id : name.equals(attrs.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }

    /** A reference attribute such as app:panel_trigger="@id/x", or View.NO_ID. */
    public static int getResourceId(Context context, AttributeSet attrs, String name) {
        int i = index(context, attrs, name);
        return i < 0 ? View.NO_ID : attrs.getAttributeResourceValue(i, View.NO_ID);
    }

    public static boolean getBoolean(Context context, AttributeSet attrs, String name, boolean defaultValue) {
        int i = index(context, attrs, name);
        return i < 0 ? defaultValue : attrs.getAttributeBooleanValue(i, defaultValue);
    }
}
