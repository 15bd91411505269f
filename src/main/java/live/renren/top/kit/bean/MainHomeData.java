/*
 * Describes one row of the home list. Its main setters return this, so a row can be built in one
 * chained expression. diffCount and last use plain void setters and can be set after the row
 * exists.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * One row of the home plate list: part of a plate's room cards and how the row is drawn.
 */
public class MainHomeData {
    private int itemTypes;
    private boolean needPlateTitle;
    private HomePlateData plateBean;
    private List<HomePlateData.RoomsBean> commPlateList;
    private SubcategoryData subcategoryData;
    private int diffCount;
    private boolean last;

    public int getItemTypes() {
        return itemTypes;
    }

    public boolean isNeedPlateTitle() {
        return needPlateTitle;
    }

    public HomePlateData getPlateBean() {
        return plateBean;
    }

    public List<HomePlateData.RoomsBean> getCommPlateList() {
        return commPlateList;
    }

    public SubcategoryData getSubcategoryData() {
        return subcategoryData;
    }

    public int getDiffCount() {
        return diffCount;
    }

    public void setDiffCount(int diffCount) {
        this.diffCount = diffCount;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Returns this so calls chain, e.g. new
     * MainHomeData().setItemTypes(Type.HOME_PLATE_ONE.getKey()).setPlateBean(plate).setNeedPlateTitle(true).
     */
    public MainHomeData setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    public MainHomeData setNeedPlateTitle(boolean needPlateTitle) {
        this.needPlateTitle = needPlateTitle;
        return this;
    }

    public MainHomeData setPlateBean(HomePlateData plateBean) {
        this.plateBean = plateBean;
        return this;
    }

    public MainHomeData setCommPlateList(List<HomePlateData.RoomsBean> commPlateList) {
        this.commPlateList = commPlateList;
        return this;
    }

    public MainHomeData setSubcategoryData(SubcategoryData subcategoryData) {
        this.subcategoryData = subcategoryData;
        return this;
    }

    /** Row kinds of the home list. */
    public enum Type {
        /**
         * The only row kind so far; its getKey returns 1.
         */
        HOME_PLATE_ONE(1);

        /**
         * The int form of a row kind, fixed when the enum constant is created.
         */
        private final int key;

        Type(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }
}
