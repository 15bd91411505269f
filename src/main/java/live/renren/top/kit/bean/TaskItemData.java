/*
 * A single task row for the task centre, read only through getters. It reports CommData type 7 so
 * a shared list can tell it from other row kinds.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.commonData.CommData;

/**
 * One task (or one sign-in day): status 0 to do, 1 done, 2 rewarded.
 */
public class TaskItemData implements CommData {
    private String name;
    private String explain;
    private int status;
    private int icon_type;
    private int gold_num;
    private int invit_num;
    private int people;

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public int getStatus() {
        return status;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public int getGold_num() {
        return gold_num;
    }

    public int getInvit_num() {
        return invit_num;
    }

    public int getPeople() {
        return people;
    }

    @Override
    public int getCommDataType() {
        // 7 differs from the other CommData codes shown: ShopItem 1, TechnologyData 15,
        // TeamTitleData 28 and TitleData 80.
        return 7;
    }
}
