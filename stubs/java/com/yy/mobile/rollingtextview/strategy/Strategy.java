/*
 * Small working replacement of RollingTextView (com.yy.mobile.rollingtextview), written from the app's
 * calls: the built-in char strategies. NormalAnimation lines the old and new text up from the right
 * (as digits of numbers line up); a column whose old and new characters are in the same added char
 * order rolls through the characters between them, any other column rolls straight from old to new.
 */
package com.yy.mobile.rollingtextview.strategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Strategy {

    private Strategy() {
    }

    public static CharOrderStrategy NormalAnimation() {
        return Strategy::normal;
    }

    private static List<List<Character>> normal(CharSequence source, CharSequence target,
                                                List<? extends Collection<Character>> charOrders) {
        int columns = Math.max(source.length(), target.length());
        int sourceOffset = columns - source.length();
        int targetOffset = columns - target.length();
        List<List<Character>> result = new ArrayList<>(columns);
        for (int i = 0; i < columns; i++) {
            char from = i < sourceOffset ? CharOrderStrategy.EMPTY : source.charAt(i - sourceOffset);
            char to = i < targetOffset ? CharOrderStrategy.EMPTY : target.charAt(i - targetOffset);
            result.add(column(from, to, charOrders));
        }
        return result;
    }

    private static List<Character> column(char from, char to, List<? extends Collection<Character>> charOrders) {
        List<Character> chars = new ArrayList<>();
        if (from == to) {
            chars.add(to);
            return chars;
        }
        for (Collection<Character> order : charOrders) {
            List<Character> list = new ArrayList<>(order);
            int start = list.indexOf(from);
            int end = list.indexOf(to);
            if (start >= 0 && end >= 0) {
                int step = end > start ? 1 : -1;
                for (int i = start; i != end + step; i += step) {
                    chars.add(list.get(i));
                }
                return chars;
            }
        }
        chars.add(from);
        chars.add(to);
        return chars;
    }
}
