package live.renren.top.kit.bean;

import android.view.View;

import java.util.List;

/**
 * One statistic of the rankings page: its name in the left list, its ranking rows, whether it is selected
 * (currentItem) or just below the selected one (currentItemDown), and the visibility of the four header and five row columns.
 */
public class DetailBestListLeftData {
    private String name;
    private List<BestRankingData> list;
    private boolean currentItem;
    private boolean currentItemDown;
    private int[] titleVisibility = new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE};
    private int[] itemVisibility = new int[]{View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE};

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BestRankingData> getList() {
        return list;
    }

    public void setList(List<BestRankingData> list) {
        this.list = list;
    }

    public boolean isCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(boolean currentItem) {
        this.currentItem = currentItem;
    }

    public boolean isCurrentItemDown() {
        return currentItemDown;
    }

    public void setCurrentItemDown(boolean currentItemDown) {
        this.currentItemDown = currentItemDown;
    }

    public int[] getTitleVisibility() {
        return titleVisibility;
    }

    public void setTitleVisibility(int v1, int v2, int v3, int v4) {
        titleVisibility = new int[]{v1, v2, v3, v4};
    }

    public int[] getItemVisibility() {
        return itemVisibility;
    }

    public void setItemVisibility(int v1, int v2, int v3, int v4, int v5) {
        itemVisibility = new int[]{v1, v2, v3, v4, v5};
    }
}
