/*
 * Small working replacement of RollingTextView (com.yy.mobile.rollingtextview), written from the app's
 * calls: decides, column by column, which characters a column rolls through when the text changes.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.Collection;
import java.util.List;

public interface CharOrderStrategy {

    /** Stands for "no character" in a column (the shorter text's missing places). */
    char EMPTY = '\0';

    /**
     * One list per column, from the character shown now to the one to show; each list has at least
     * one entry. charOrders are the orders added with RollingTextView.addCharOrder.
     */
    List<List<Character>> findCharOrder(CharSequence source, CharSequence target, List<? extends Collection<Character>> charOrders);
}
