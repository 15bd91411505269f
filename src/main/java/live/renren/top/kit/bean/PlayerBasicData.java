package live.renren.top.kit.bean;

import live.renren.top.app.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic data of a player.
 */
public class PlayerBasicData {
    public String name_zh;
    public String logo;
    public int age;
    public String birthday_str;
    public String height;
    public String weight;
    public String position;
    public List<DetailedPositionData> positions;
    public String shirt_number;
    public String team_id;
    public String team_name;
    public String team_logo;
    public long market_value;
    public String contract_until;
    public long salary;
    public String preferred;
    public String city;
    public String drafted;
    public Injury injury;
    public List<String> advantage;
    public List<String> disadvantages;
    public List<FootballAbility> football_ability;
    public BasketballAbility basketball_ability;

    /** Label of the preferred foot code: 1 left, 2 right, 3 both; other values are shown as they are. */
    public static String getPreferred(String preferred) {
        boolean vi = MyApp.language == 1;
        switch (preferred) {
            case "1":
                return vi ? "Chân trái" : "左脚";
            case "2":
                return vi ? "Chân phải" : "右脚";
            case "3":
                return vi ? "Cả hai chân" : "双脚";
            default:
                return preferred;
        }
    }

    /**
     * A detailed position the player plays (short code as shown on the pitch view).
     */
    public static class DetailedPositionData {
        public String short_p;
    }

    /**
     * Current injury: the reason and the days out.
     */
    public static class Injury {
        public String reason;
        public String days;
    }

    /**
     * One axis of the football radar: its name and value.
     */
    public static class FootballAbility {
        public String name;
        public float val;

        public String getAbilityName() {
            return name;
        }
    }

    /**
     * The basketball radar: names and values in matching order.
     */
    public static class BasketballAbility {
        public ArrayList<String> name;
        public ArrayList<String> value;

        public ArrayList<String> getAbilityName() {
            return name;
        }

        public ArrayList<String> getAbilityValue() {
            return value;
        }
    }
}
