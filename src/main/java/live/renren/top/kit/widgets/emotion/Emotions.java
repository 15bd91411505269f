package live.renren.top.kit.widgets.emotion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emoji offered in the app's emoji panels: Unicode smileys (U+1F600 to U+1F64F) and a few
 * common symbols, each as the text it inserts.
 */
public class Emotions {

    private static List<String> emotions;

    public static synchronized List<String> getEmotions() {
        if (emotions == null) {
            List<String> list = new ArrayList<>();
            for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
                list.add(new String(Character.toChars(cp)));
            }
            int[] symbols = {0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x1F389, 0x1F381, 0x1F525,
                    0x2764, 0x1F494, 0x26BD, 0x1F3C0, 0x1F3C6, 0x1F947};
            for (int cp : symbols) {
                String s = new String(Character.toChars(cp));
                if (!list.contains(s)) {
                    list.add(s);
                }
            }
            emotions = Collections.unmodifiableList(list);
        }
        return emotions;
    }
}
