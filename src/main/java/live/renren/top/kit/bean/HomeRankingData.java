package live.renren.top.kit.bean;

import java.util.List;

/**
 * Anchor ranking plate of the home page.
 */
public class HomeRankingData {
    private String name;
    private List<SearchUserData> rankingList;

    public String getName() {
        return name;
    }

    public List<SearchUserData> getRankingList() {
        return rankingList;
    }
}
