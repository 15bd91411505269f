/*
 * Turns sports ranking data into the rows shown in a best-ranking screen. Each public builder
 * returns a list of DetailBestListLeftData, one per statistic category, and gives each one a
 * title, column visibility flags and a list of BestRankingData rows. That list starts with a
 * header row of column captions and then holds one ranked row per team or player, ranked by
 * position in the input. The team and player builders read raw statistic strings and use
 * getStringIfHas to choose the displayed value. genTestInfo builds fixed placeholder data in the
 * same shape.
 */
package live.renren.top.app.utils;

import android.text.TextUtils;
import android.view.View;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import live.renren.top.R;
import live.renren.top.app.BaseApp;
import live.renren.top.app.commonData.BestEnum;
import live.renren.top.kit.bean.BestRankingData;
import live.renren.top.kit.bean.DetailBestListLeftData;
import live.renren.top.kit.bean.EventBestData_B;
import live.renren.top.kit.bean.EventDetailBestBean;
import live.renren.top.kit.bean.EventDetailPlayerBean;
import live.renren.top.kit.bean.EventDetailTeamBean;
import live.renren.top.kit.bean.TeamBestBean_B;
import live.renren.top.kit.third.utils.UIUtils;
import live.renren.top.kit.utils.CommonUtils;

public class DetailBestMerger {


    /**
     * Builds placeholder rankings: one category per title, each with a header row and 60 identical
     * rows. Row j of category i gets rank j+1, id "test_i" and last value i+10, so category 2 has
     * ids "test_2" and last value "12".
     */
    public static ArrayList<DetailBestListLeftData> genTestInfo(BestEnum iDetail) {
        ArrayList<DetailBestListLeftData> allList = new ArrayList<>();
        List<String> tmpList = new ArrayList<>();
        // Only BASKETBALL_TEAM picks the basketball titles; any other value, including null, falls
        // through to the football titles.
        if (iDetail==BestEnum.BASKETBALL_TEAM) {
            addBasketballTeamLeft(tmpList);
        } else {
            addFootballTeamLeft(tmpList);
        }
        for (int i = 0; i < tmpList.size(); i++) {
            String title=tmpList.get(i);
            DetailBestListLeftData iData=new DetailBestListLeftData();
            // The first category is flagged as the current item and the second as the current-down
            // item; all later ones get false for both.
            iData.setCurrentItem(i==0);
            iData.setCurrentItemDown(i==1);
            iData.setTitleVisibility(View.VISIBLE,View.INVISIBLE,View.VISIBLE,View.VISIBLE);
            iData.setItemVisibility(View.VISIBLE,View.VISIBLE,View.GONE,View.VISIBLE,View.VISIBLE);
            iData.setName(title);
            List<BestRankingData> iList=new ArrayList<>();
            // The header row takes up position 0 of every ranking list, so data rows begin at
            // index 1 while their shown rank begins at "1".
            BestRankingData head=new BestRankingData();
            head.setTitle(title);
            head.setRanking(BaseApp.getMyString(R.string.player));
            head.setThirdData(BaseApp.getMyString(R.string.team));
            head.setLastData(BaseApp.getMyString(R.string.data));
            iList.add(head);
            for (int j = 0; j < 60; j++) {
                BestRankingData iBeat= new BestRankingData();
                iBeat.setRanking(j+1+"");
                iBeat.setName("张三1");
                iBeat.setImage("");
                iBeat.setThridImage("");
                iBeat.setId("test"+"_"+i);
                iBeat.setLastData((i+10)+"");
                iList.add(iBeat);
            }
            iData.setList(iList);
            allList.add(iData);
        }


        return allList;
    }

    /**
     * Appends the football category titles in display order; the order here becomes the category
     * order in genTestInfo.
     */
    private static void addFootballTeamLeft(List<String> tmpList) {
        tmpList.add(BaseApp.getMyString(R.string.ranking_shooter));
        tmpList.add(BaseApp.getMyString(R.string.ranking_assist));
        tmpList.add(BaseApp.getMyString(R.string.shoot));
        tmpList.add(BaseApp.getMyString(R.string.shot_on_target));
        tmpList.add(BaseApp.getMyString(R.string.pass_the_ball));
        tmpList.add(BaseApp.getMyString(R.string.successful_pass));
        tmpList.add(BaseApp.getMyString(R.string.key_pass));
        tmpList.add(BaseApp.getMyString(R.string.intercept));
        tmpList.add(BaseApp.getMyString(R.string.block));
        tmpList.add(BaseApp.getMyString(R.string.rescue));
        tmpList.add(BaseApp.getMyString(R.string.remedy));
        tmpList.add(BaseApp.getMyString(R.string.yellow_card));
        tmpList.add(BaseApp.getMyString(R.string.red_card));
        tmpList.add(BaseApp.getMyString(R.string.play_time));
    }

    /**
     * Appends the basketball category titles in display order; there are thirteen of them, against
     * fourteen for football.
     */
    private static void addBasketballTeamLeft(List<String> tmpList) {
        tmpList.add(BaseApp.getMyString(R.string.score_point));
        tmpList.add(BaseApp.getMyString(R.string.rebound));
        tmpList.add(BaseApp.getMyString(R.string.assist));
        tmpList.add(BaseApp.getMyString(R.string.steal));
        tmpList.add(BaseApp.getMyString(R.string.block));
        tmpList.add(BaseApp.getMyString(R.string.miss));
        tmpList.add(BaseApp.getMyString(R.string.fouls));
        tmpList.add(BaseApp.getMyString(R.string.playing_time));
        tmpList.add(BaseApp.getMyString(R.string.shooting_percentage));
        tmpList.add(BaseApp.getMyString(R.string.three_pointers_made));
        tmpList.add(BaseApp.getMyString(R.string.three_pointers_percentage));
        tmpList.add(BaseApp.getMyString(R.string.free_throws_made));
        tmpList.add(BaseApp.getMyString(R.string.penalty_kick_percent));
    }

    /**
     * Builds one category per team statistic group. Null or empty input gives a new empty list. A
     * group whose own list is null or empty still yields a category with its name and visibility
     * set, but setList is never called for it.
     */
    public static ArrayList<DetailBestListLeftData> margeEventTeam(List<EventDetailBestBean.TeamDTO> listBean) {
        if (listBean == null || listBean.isEmpty()) return new ArrayList<>();
        ArrayList<DetailBestListLeftData> allList = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            EventDetailBestBean.TeamDTO dto = listBean.get(i);
            DetailBestListLeftData itemData = new DetailBestListLeftData();
            // Stays false unless the group has rows, so a group without rows always hides the
            // average column.
            boolean isAverage = false;
            if (dto.getList() != null && dto.getList().size() > 0) {
                List<BestRankingData> rankingList = new ArrayList<>();
                BestRankingData head = new BestRankingData();
                head.setTitle(dto.getName());
                head.setRanking(BaseApp.getMyString(R.string.team));
                head.setThirdData(BaseApp.getMyString(R.string.average_game));
                head.setLastData(BaseApp.getMyString(R.string.data));
                rankingList.add(head);
                for (int j = 0; j < dto.getList().size(); j++) {
                    EventDetailTeamBean teamBean = dto.getList().get(j);
                    // Whether averages are shown is decided from the first team only; later teams
                    // that lack the four count fields still get the average column, with an empty
                    // value.
                    if (j == 0) isAverage = isShowAverage(teamBean);
                    BestRankingData iBeat = new BestRankingData();
                    // Type 0 marks a team row; the player builders use type 1.
                    iBeat.setType(0);
                    iBeat.setRanking(j + 1 + "");
                    iBeat.setName(teamBean.getTeamName());
                    iBeat.setImage(teamBean.getTeamLogo());
                    iBeat.setLastData(getLastText(teamBean));
                    // The per-match average fills the third column, which the visibility flags
                    // below show only when isAverage is true.
                    iBeat.setThirdData(getAverage(teamBean));
                    iBeat.setId(teamBean.getTeamId());
                    rankingList.add(iBeat);
                }
                itemData.setList(rankingList);
            }
            // The third title flag and the third item flag both follow isAverage, so the average
            // header and the average cells are shown or hidden together.
            itemData.setTitleVisibility(View.VISIBLE, View.INVISIBLE, isAverage ? View.VISIBLE : View.INVISIBLE, View.VISIBLE);
            itemData.setItemVisibility(View.VISIBLE, View.VISIBLE, isAverage ? View.VISIBLE : View.GONE, View.GONE, View.VISIBLE);
            itemData.setName(dto.getName());
            allList.add(itemData);
        }
        return allList;
    }


    /**
     * Returns the first non-empty value among fourteen team statistics, checked in the order
     * listed, or "" when all of them are empty or null. A team with only shots set therefore shows
     * its shot count.
     */
    private static String getLastText(EventDetailTeamBean teamBean) {
        return getStringIfHas(teamBean.getGoals()
                , teamBean.getGoalsAgainst()
                , teamBean.getShots()
                , teamBean.getShotsOnTarget()
                , teamBean.getKeyPasses()
                , teamBean.getYellowCards()
                , teamBean.getRedCards()
                , teamBean.getPenalty()
                , teamBean.getPasses()
                , teamBean.getPassesAccuracy()
                , teamBean.getInterceptions()
                , teamBean.getBlockedShots()
                , teamBean.getClearances()
                , teamBean.getMatches()
        );
    }

    /**
     * Divides the first non-empty of goals, goals against, shots and shots on target by the match
     * count and formats the result to one decimal place. For example, 7 over 2 matches gives
     * "3.5", and 10 over 3 gives "3.3".
     */
    private static String getAverage(EventDetailTeamBean teamBean) {

        String goals = getStringIfHas(teamBean.getGoals()
                , teamBean.getGoalsAgainst()
                , teamBean.getShots()
                , teamBean.getShotsOnTarget()
        );
        String matches = teamBean.getMatches();
        try {
            // Integer.parseInt throws NumberFormatException on null, on an empty string or on a
            // decimal string, so a missing count falls into the catch and yields "".
            int mathc = Integer.parseInt(matches);
            int goal = Integer.parseInt(goals);
            // Multiplying by 1.0 forces floating-point division; plain int division would turn 7/2
            // into 3.
            double average = goal / (mathc * 1.0);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // The separator is forced to '.' so the result does not depend on the device's default
            // locale.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
            symbols.setDecimalSeparator('.');
            decimalFormat.setDecimalFormatSymbols(symbols);
            String result = decimalFormat.format(average);
            return result;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * True when any of the four count fields used by getAverage has a value, meaning an average
     * can be worked out for this team.
     */
    private static boolean isShowAverage(EventDetailTeamBean teamBean) {
        String s = getStringIfHas(teamBean.getGoals()
                , teamBean.getGoalsAgainst()
                , teamBean.getShots()
                , teamBean.getShotsOnTarget()
        );
        return !TextUtils.isEmpty(s);
    }

    /**
     * Builds one category per player statistic group. Type 0 shows the team-image item column and
     * type 1 hides it; any other type makes no visibility call at all. A group with no rows still
     * yields a named category, but no list is set on it.
     */
    public static ArrayList<DetailBestListLeftData> margeEventPlayer(int type,List<EventDetailBestBean.PlayerDTO> listBean) {
        if (listBean == null || listBean.isEmpty()) return new ArrayList<>();
        ArrayList<DetailBestListLeftData> allList = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            EventDetailBestBean.PlayerDTO dto = listBean.get(i);
            DetailBestListLeftData itemData = new DetailBestListLeftData();
            if (type == 0) {
                itemData.setTitleVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
                itemData.setItemVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
            }else if (type == 1){
                itemData.setTitleVisibility(View.VISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE);
                itemData.setItemVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);

            }
            itemData.setName(dto.getName());
            if (dto.getList() != null && dto.getList().size() > 0) {
                List<BestRankingData> rankingList = new ArrayList<>();
                BestRankingData head = new BestRankingData();
                head.setTitle(dto.getName());
                head.setRanking(BaseApp.getMyString(R.string.player));
                head.setThirdData(BaseApp.getMyString(R.string.team));
                // Categories named after either play-time string get the minutes caption for the
                // last column; every other category gets the generic data caption.
                if (dto.getName().equals(UIUtils.getString(R.string.playing_time))||dto.getName().equals(UIUtils.getString(R.string.play_time)))
                {
                    head.setLastData(BaseApp.getMyString(R.string.minutes_0));

                }else{
                    head.setLastData(BaseApp.getMyString(R.string.data));
                }
                rankingList.add(head);
                for (int j = 0; j < dto.getList().size(); j++) {
                    EventDetailPlayerBean playerBean = dto.getList().get(j);
                    BestRankingData iBeat = new BestRankingData();
                    iBeat.setType(1);
                    iBeat.setRanking(j + 1 + "");
                    iBeat.setName(playerBean.getPlayerName());
                    iBeat.setImage(playerBean.getPlayerLogo());
                    // For player rows, the third image holds the player's team logo.
                    iBeat.setThridImage(playerBean.getTeamLogo());
                    iBeat.setId(playerBean.getPlayerId());
                    // This resolves to the EventDetailPlayerBean overload, which formats goals
                    // with penalties, not the team field order.
                    iBeat.setLastData(getLastText(playerBean));
                    rankingList.add(iBeat);
                }
                itemData.setList(rankingList);
            }
            allList.add(itemData);
        }
        return allList;
    }
    /**
     * Builds player categories from only the group at selectIndex, which must be a valid index
     * into listBean. That group's list and each category's list are iterated without null checks,
     * so they must be non-null. Each row's last value is the server-supplied num string, used as
     * it is.
     */
    public static ArrayList<DetailBestListLeftData> margeEventPlayer_B(List<EventBestData_B.EventDetailBestData_B> listBean,int selectIndex) {
        if (listBean == null || listBean.isEmpty()) return new ArrayList<>();
        ArrayList<DetailBestListLeftData> allList = new ArrayList<>();
        if (CommonUtils.isListEmpty(listBean)) return allList;
        // Only one selected group is expanded; the other entries in listBean are ignored.
        EventBestData_B.EventDetailBestData_B selectData = listBean.get(selectIndex);
        for (int i = 0; i < selectData.list.size(); i++) {
            EventBestData_B.EventDetailBestData_B.EventDetailBestItemData_B dto = selectData.list.get(i);
            DetailBestListLeftData itemData = new DetailBestListLeftData();
            itemData.setTitleVisibility(View.VISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE);
            itemData.setItemVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE);
            itemData.setName(dto.name);
            List<BestRankingData> rankingList = new ArrayList<>();
            BestRankingData head = new BestRankingData();
            head.setTitle(dto.name);
            head.setRanking(BaseApp.getMyString(R.string.player));
            head.setThirdData(BaseApp.getMyString(R.string.team));
            // Same play-time caption rule as margeEventPlayer, matched on the category's name
            // string.
            if (dto.name.equals(UIUtils.getString(R.string.playing_time))||dto.name.equals(UIUtils.getString(R.string.play_time)))
            {
                head.setLastData(BaseApp.getMyString(R.string.minutes_0));

            }else{
                head.setLastData(BaseApp.getMyString(R.string.data));
            }

            rankingList.add(head);
            for (int j = 0; j < dto.list.size(); j++) {
                EventBestData_B.EventDetailBestBean_B playerBean = dto.list.get(j);
                BestRankingData iBeat = new BestRankingData();
                iBeat.setType(1);
                iBeat.setRanking(j + 1 + "");
                iBeat.setName(playerBean.player_name);
                iBeat.setImage(playerBean.player_logo);
                iBeat.setThridImage(playerBean.logo);
                iBeat.setId(playerBean.player_id);
                iBeat.setLastData(playerBean.num);
                rankingList.add(iBeat);
            }
            itemData.setList(rankingList);
            allList.add(itemData);
        }
        return allList;
    }

    /**
     * Builds team categories from the group at selectIndex. The header names an average column,
     * but the visibility flags hide the third column, and the rows carry no third value.
     */
    public static ArrayList<DetailBestListLeftData> margeEventTeam_B(List<EventBestData_B.EventDetailBestData_B> listBean,int selectIndex) {
        if (listBean == null || listBean.isEmpty()) return new ArrayList<>();
        ArrayList<DetailBestListLeftData> allList = new ArrayList<>();
        if (CommonUtils.isListEmpty(listBean)) return allList;
        // selectIndex must lie within listBean, and the selected group's list and each category's
        // list must be non-null, since all three are used without checks.
        EventBestData_B.EventDetailBestData_B selectData = listBean.get(selectIndex);
        for (int i = 0; i < selectData.list.size(); i++) {
            EventBestData_B.EventDetailBestData_B.EventDetailBestItemData_B dto = selectData.list.get(i);
            DetailBestListLeftData itemData = new DetailBestListLeftData();
            List<BestRankingData> rankingList = new ArrayList<>();
            BestRankingData head = new BestRankingData();
            head.setTitle(dto.name);
            head.setRanking(BaseApp.getMyString(R.string.team));
            head.setThirdData(BaseApp.getMyString(R.string.average_game));
            head.setLastData(BaseApp.getMyString(R.string.data));
            rankingList.add(head);
            for (int j = 0; j < dto.list.size(); j++) {
                EventBestData_B.EventDetailBestBean_B playerBean = dto.list.get(j);
                BestRankingData iBeat = new BestRankingData();
                // Type 0 marks team rows, matching margeEventTeam.
                iBeat.setType(0);
                iBeat.setRanking(j + 1 + "");
                iBeat.setName(playerBean.team_name);
                iBeat.setImage(playerBean.team_logo);
                iBeat.setLastData(playerBean.num);
                iBeat.setId(playerBean.team_id);
                rankingList.add(iBeat);
            }
            itemData.setList(rankingList);
            itemData.setTitleVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
            itemData.setItemVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
            itemData.setName(dto.name);
            allList.add(itemData);
        }
        return allList;
    }

    /**
     * Builds player categories for the group at selectIndex. Categories whose list fails
     * CommonUtils.ListNotNull keep only their name and visibility, with no ranking list. Rows
     * carry no team image, and their third column is hidden by the flags.
     */
    public static ArrayList<DetailBestListLeftData> margeTeam_B(ArrayList<TeamBestBean_B.TeamBestBean_1_B> listBean, int selectIndex) {
        if (listBean == null || listBean.isEmpty()) return new ArrayList<>();
        ArrayList<DetailBestListLeftData> allList = new ArrayList<>();
        // selectIndex must be a valid index into listBean; nothing else guards it.
        TeamBestBean_B.TeamBestBean_1_B bean_1_B= listBean.get(selectIndex);
        for (int i = 0; i < bean_1_B.list.size(); i++) {
            TeamBestBean_B.TeamBestBean_2_B dto = bean_1_B.list.get(i);
            DetailBestListLeftData itemData = new DetailBestListLeftData();
            itemData.setTitleVisibility(View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
            itemData.setItemVisibility(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
            itemData.setName(dto.name);
            if (CommonUtils.ListNotNull(dto.list)) {
                List<BestRankingData> rankingList = new ArrayList<>();
                BestRankingData head = new BestRankingData();
                head.setTitle(dto.name);
                head.setRanking(BaseApp.getMyString(R.string.player));
                // The header captions the third column as a per-game average, but no row sets
                // third data and the third title and item flags hide it.
                head.setThirdData(BaseApp.getMyString(R.string.average_game));
                if (dto.name.equals(UIUtils.getString(R.string.playing_time))||dto.name.equals(UIUtils.getString(R.string.play_time)))
                {
                    head.setLastData(BaseApp.getMyString(R.string.minutes_0));

                }else{
                    head.setLastData(BaseApp.getMyString(R.string.data));
                }
                rankingList.add(head);
                for (int j = 0; j < dto.list.size(); j++) {
                    EventBestData_B.EventDetailBestBean_B playerBean = dto.list.get(j);
                    BestRankingData iBeat = new BestRankingData();
                    iBeat.setType(1);
                    iBeat.setRanking(j + 1 + "");
                    iBeat.setName(playerBean.player_name);
                    iBeat.setImage(playerBean.player_logo);
                    iBeat.setLastData(playerBean.num);
                    iBeat.setId(playerBean.player_id);
                    rankingList.add(iBeat);
                }
                itemData.setList(rankingList);
            }
            allList.add(itemData);
        }
        return allList;
    }

    /**
     * Formats a player's main value. When goals is non-empty, a penalty count other than "0" is
     * added in parentheses, so goals "5" with penalty "2" gives "5(2)" and penalty "0" gives "5".
     * Otherwise it returns the first non-empty remaining statistic.
     */
    private static String getLastText(EventDetailPlayerBean playerBean) {
        String goals = playerBean.getGoals();
        if (!TextUtils.isEmpty(goals)) {
            String penalty = playerBean.getPenalty();
            if (!TextUtils.isEmpty(penalty) && !"0".equals(penalty)) {
                return goals+"(" + penalty + ")";
            }
            return goals;
        }

        // Goals is known to be empty here, so the search really begins with penalty. A player with
        // only a penalty value shows that value alone.
        return getStringIfHas(playerBean.getGoals()
                , playerBean.getPenalty()
                , playerBean.getShotsOnTarget()
                , playerBean.getPasses()
                , playerBean.getPassesAccuracy()
                , playerBean.getKeyPasses()
                , playerBean.getInterceptions()
                , playerBean.getBlockedShots()
                , playerBean.getClearances()
                , playerBean.getSaves()
                , playerBean.getYellowCards()
                , playerBean.getRedCards()
                , playerBean.getMinutesPlayed()
                , playerBean.getCourt()
                , playerBean.getFirst()
                , playerBean.getShots()
                , playerBean.getAssists()

        );
    }

    /**
     * Returns the first argument that TextUtils.isEmpty rejects, so null and "" are both skipped.
     * ("", null, "3", "4") gives "3"; no arguments or all-empty arguments give "".
     */
    public static String getStringIfHas(String... args) {
        for (String it : args) {
            if (!TextUtils.isEmpty(it)) {
                return it;
            }
        }
        return "";
    }
}
