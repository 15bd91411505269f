/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator), written from the app's calls:
 * the mark under (or behind) the selected title of a CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where every title is, given each time the navigator is laid out. */
    void onPositionDataProvide(List<PositionData> dataList);
}
