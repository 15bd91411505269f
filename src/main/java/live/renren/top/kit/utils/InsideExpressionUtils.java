/*
 * Loads two pages of built-in sticker definitions from asset JSON files and pairs each entry with
 * a drawable id by its position. It offers lookup by name and by page. init() must run first: it
 * reads each file, parses it, strips two leading characters from the file names, assigns resId
 * from EMOTIONS, and stores the page's list and name map at the same index.
 */
package live.renren.top.kit.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.kit.bean.InsideExpressionData;

public class InsideExpressionUtils {

    /**
     * One map per page, keyed by the unstripped short_filename.
     */
    private static ArrayList<LinkedHashMap<String, InsideExpressionData>> expression = new ArrayList<>();

    /**
     * Searches the pages in order, so the first page holding the name wins; returns null when it
     * is not found or before init().
     */
    public static InsideExpressionData getDataByName(String name) {
        if (CommonUtils.ListNotNull(expression)) {
            for (LinkedHashMap<String, InsideExpressionData> map : expression) {
                if (CommonUtils.MapNotNull(map)) {
                    if (map.containsKey(name)) {
                        return map.get(name);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Drawable ids per page, by position: 32 on page 0 and 17 on page 1.
     */
    private static ArrayList<ArrayList<Integer>> EMOTIONS = new ArrayList<>();

    private static List<List<InsideExpressionData>> list = new ArrayList<>();

    /**
     * Null if that page was not loaded.
     */
    public static List<InsideExpressionData> getList(int position) {
        // A position at or beyond the number of loaded pages gives null.
        return position < list.size() ? list.get(position) : null;
    }

    static {
        ArrayList<Integer> list1 = new ArrayList<>();
        list1.add(R.drawable.sticker_01);
        list1.add(R.drawable.sticker_02);
        list1.add(R.drawable.sticker_03);
        list1.add(R.drawable.sticker_04);
        list1.add(R.drawable.sticker_05);
        list1.add(R.drawable.sticker_06);
        list1.add(R.drawable.sticker_07);
        list1.add(R.drawable.sticker_08);
        list1.add(R.drawable.sticker_09);
        list1.add(R.drawable.sticker_10);
        list1.add(R.drawable.sticker_11);
        list1.add(R.drawable.sticker_12);
        list1.add(R.drawable.sticker_13);
        list1.add(R.drawable.sticker_14);
        list1.add(R.drawable.sticker_15);
        list1.add(R.drawable.sticker_16);
        list1.add(R.drawable.sticker_17);
        list1.add(R.drawable.sticker_18);
        list1.add(R.drawable.sticker_19);
        list1.add(R.drawable.sticker_20);
        list1.add(R.drawable.sticker_21);
        list1.add(R.drawable.sticker_22);
        list1.add(R.drawable.sticker_23);
        list1.add(R.drawable.sticker_24);
        list1.add(R.drawable.sticker_25);
        list1.add(R.drawable.sticker_26);
        list1.add(R.drawable.sticker_27);
        list1.add(R.drawable.sticker_28);
        list1.add(R.drawable.sticker_29);
        list1.add(R.drawable.sticker_30);
        list1.add(R.drawable.sticker_31);
        list1.add(R.drawable.sticker_32);
        EMOTIONS.add(list1);

        // Page 1 is filled in place through get(1).
        EMOTIONS.add(new ArrayList<>());
        EMOTIONS.get(1).add(R.drawable.sticker1_01);
        EMOTIONS.get(1).add(R.drawable.sticker1_02);
        EMOTIONS.get(1).add(R.drawable.sticker1_03);
        EMOTIONS.get(1).add(R.drawable.sticker1_04);
        EMOTIONS.get(1).add(R.drawable.sticker1_05);
        EMOTIONS.get(1).add(R.drawable.sticker1_06);
        EMOTIONS.get(1).add(R.drawable.sticker1_07);
        EMOTIONS.get(1).add(R.drawable.sticker1_08);
        EMOTIONS.get(1).add(R.drawable.sticker1_09);
        EMOTIONS.get(1).add(R.drawable.sticker1_10);
        EMOTIONS.get(1).add(R.drawable.sticker1_11);
        EMOTIONS.get(1).add(R.drawable.sticker1_12);
        EMOTIONS.get(1).add(R.drawable.sticker1_13);
        EMOTIONS.get(1).add(R.drawable.sticker1_14);
        EMOTIONS.get(1).add(R.drawable.sticker1_15);
        EMOTIONS.get(1).add(R.drawable.sticker1_16);
        EMOTIONS.get(1).add(R.drawable.sticker1_17);



    }

    /**
     * 根据索引获取资源图片id
     */
    private static int getResId(int page, int index) {
        // Only page is range-checked; index must stay below that page's drawable count (32 on page
        // 0, 17 on page 1). An unknown page gives -1.
        if (CommonUtils.ListNotNull(EMOTIONS) && EMOTIONS.size() > page){
            return EMOTIONS.get(page).get(index);
        }
        return -1;
    }

    public static void init() {
        // Clearing first keeps a repeated init() from stacking duplicate pages.
        expression.clear();
        list.clear();
        // Order matters: add(page, …) inserts at index page, so page 1 can only be added after
        // page 0 has loaded.
        init(0, "json/inside_expression_0.json");
        init(1, "json/inside_expression_1.json");
    }

    private static void init(int page, String path) {

        String str = JSONUtils.getStringByAss(path, BaseApp.getContext());
        if (!CommonUtils.StringNotNull(str)) {
            return;
        }
        List<InsideExpressionData> list1 = (List) HandlerJsonUtils.handlerJson
                (str, InsideExpressionData.class);

        if (CommonUtils.ListNotNull(list1)) {

            LinkedHashMap<String, InsideExpressionData> map =
                    new LinkedHashMap<>();
            for (int i = 0; i < list1.size(); i++) {
                InsideExpressionData bean = list1.get(i);
                String short_filename = bean.getShort_filename();
                // substring(2) drops the first two characters, e.g. "abcd" becomes "cd". The map
                // still uses the original name as its key.
                String substring1 = short_filename.substring(2);
                bean.setShort_filename_show(substring1);
                String substring2 = bean.getLong_filename().substring(2);
                bean.setLong_filename(substring2);
                // The i-th JSON entry gets the i-th drawable of its page.
                int index = getResId(page, i);
                //赋值resid
                bean.setResId(index);
                map.put(short_filename, bean);
            }

            list.add(page, list1);
            expression.add(page, map);


        }

    }

}
