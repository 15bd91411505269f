/* Small working replacement of MagicIndicator (net.lucode.hackware.magicindicator), written from the app's calls:
 * a title that can tell where its content (e.g. its text) sits inside it, so an indicator can fit the content. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
