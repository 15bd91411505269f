/*
 * Groups football ranking rows under statistic names. getPlayer and getTeam return lists of
 * PlayerDTO and TeamDTO, and each of these pairs a name with its EventDetailPlayerBean or
 * EventDetailTeamBean rows.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Football event statistics: one ranking per statistic, for players and for teams.
 */
public class EventDetailBestBean {
    /**
     * Neither list has an initializer, so both read null until set; check for null before
     * iterating.
     */
    private List<PlayerDTO> player;
    private List<TeamDTO> team;

    public List<PlayerDTO> getPlayer() {
        return player;
    }

    public void setPlayer(List<PlayerDTO> player) {
        this.player = player;
    }

    public List<TeamDTO> getTeam() {
        return team;
    }

    public void setTeam(List<TeamDTO> team) {
        this.team = team;
    }

    /**
     * A player ranking: getName labels it and getList returns its rows, which are null until set.
     */
    public static class PlayerDTO {
        private String name;
        private List<EventDetailPlayerBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<EventDetailPlayerBean> getList() {
            return list;
        }

        public void setList(List<EventDetailPlayerBean> list) {
            this.list = list;
        }
    }

    /**
     * The team counterpart of PlayerDTO, with the same rule that list is null until set.
     */
    public static class TeamDTO {
        private String name;
        private List<EventDetailTeamBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<EventDetailTeamBean> getList() {
            return list;
        }

        public void setList(List<EventDetailTeamBean> list) {
            this.list = list;
        }
    }
}
