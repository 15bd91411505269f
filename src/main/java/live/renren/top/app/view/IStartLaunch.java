package live.renren.top.app.view;

import java.util.LinkedHashMap;
import java.util.List;

import live.renren.top.kit.bean.AdGuideData;

/**
 * The start screen as StartPresent drives it: the guide/ad pages, their countdown and the page
 * shown.
 */
public interface IStartLaunch {

    /**
     * Shows the ad pages. durationMap gives each page (by index) its seconds; over_status and
     * firstShowTime decide when the countdown may be tapped to skip.
     */
    void setAdGuideVisible(int over_status, LinkedHashMap<Integer, Integer> durationMap, int firstShowTime,
                           List<AdGuideData.AdGuideDataList> dataList);

    /**
     * The countdown text; over_status 0 while tapping it must not skip the pages.
     */
    void setTimeText(int over_status, String tvLotteryIng);

    int getCurrentItem();

    void setCurrentItem(int currentItem);
}
