/*
 * Holds a team page's data: base facts, squad groups, honours and transfer lists. Static helpers
 * turn position codes and transfer-type numbers into labels. Labels are Vietnamese when
 * MyApp.language is 1 and Chinese otherwise, and the language is read at every call. genPos splits
 * a possibly hyphenated code, maps each part through posName for the sport, and joins the labels
 * with "/". genPos2 reuses genPos with the raw code as its fallback.
 */
package live.renren.top.kit.bean;

import live.renren.top.app.MyApp;

import java.util.List;

/**
 * Overview of a team: base data, squad, honours and transfers.
 */
public class TeamInfoData {
    public TeamBaseData team;
    public List<SquadData> squad;
    public List<PlayerTransferHonorData.HonorData> team_honor;
    public List<TransferInfoData> to_transfer;
    public List<TransferInfoData> from_transfer;

    /**
     * Position label of a position code: football F/M/D/G, basketball C/F/G; basketball codes may be
     * joined with "-" (e.g. "F-C"). An unknown code gives unknown.
     */
    public static String genPos(String sportId, String position, String unknown) {
        // Null, empty or all-blank input returns the fallback before any splitting.
        if (position == null || position.trim().isEmpty()) return unknown;
        StringBuilder sb = new StringBuilder();
        // Splitting on "-" maps dual positions part by part. For example, sportId "2" and " f-c "
        // trim to "f-c", become F and C after upper-casing, and give "前锋/中锋" in Chinese.
        for (String code : position.trim().split("-")) {
            String name = posName(sportId, code.trim().toUpperCase());
            // A single unknown part makes the whole result the fallback, so "F-X" gives unknown
            // rather than a partial label.
            if (name == null) return unknown;
            if (sb.length() > 0) sb.append("/");
            sb.append(name);
        }
        return sb.toString();
    }

    /** Like genPos, but an unknown code is shown as it is. */
    public static String genPos2(String sportId, String position) {
        // Because the fallback is position itself, null input returns null, blank input returns
        // the same blank string, and an unmapped code such as "X" comes back unchanged.
        return genPos(sportId, position, position);
    }

    private static String posName(String sportId, String code) {
        // Any sportId other than "2", including null, uses the football table; "2".equals avoids a
        // null check.
        boolean vi = MyApp.language == 1;
        if ("2".equals(sportId)) {
            switch (code) {
                case "C":
                    return vi ? "Trung phong" : "中锋";
                case "F":
                    return vi ? "Tiền phong" : "前锋";
                case "G":
                    return vi ? "Hậu vệ" : "后卫";
                default:
                    return null;
            }
        }
        // G means 守门员 here but 后卫 in the basketball table, so the same code gives different labels
        // by sport.
        switch (code) {
            case "F":
                return vi ? "Tiền đạo" : "前锋";
            case "M":
                return vi ? "Tiền vệ" : "中场";
            case "D":
                return vi ? "Hậu vệ" : "后卫";
            case "G":
                return vi ? "Thủ môn" : "守门员";
            default:
                return null;
        }
    }

    /** Label of a transfer type: 1 loan, 2 end of loan, 3 transfer, 4 retired, 5 draft, 6 released, 7 signed, 8 unknown. */
    public static String getTypeString(int transferType) {
        boolean vi = MyApp.language == 1;
        switch (transferType) {
            case 1:
                return vi ? "Cho mượn" : "租借";
            case 2:
                return vi ? "Hết hạn cho mượn" : "租借结束";
            case 3:
                return vi ? "Chuyển nhượng" : "转会";
            case 4:
                return vi ? "Giải nghệ" : "退役";
            case 5:
                return vi ? "Tuyển chọn" : "选秀";
            case 6:
                return vi ? "Giải phóng hợp đồng" : "解约";
            case 7:
                return vi ? "Ký hợp đồng" : "签约";
            case 8:
                return vi ? "Không rõ" : "未知";
            default:
                // Any other number, including 0, gives an empty string, not the type-8 label.
                return "";
        }
    }

    public static class TeamBaseData {
        public String manager_id;
        public String manager_name;
        public String manager_logo;
        public String foundation_time;
        public String country_name;
        public String country_logo;
        public int ranking;
        public String venue_name;
        public String capacity;
        public int total_players;
        public int foreign_players;
        public long market_value;
        public String conference;
    }

    public static class SquadData {
        public String name;
        public List<SquadItemData> list;
    }

    public static class SquadItemData {
        public String player_id;
        public String name;
        public String logo;
        public String position;
    }

    /**
     * A player transferred in or out: the fields that TeamTransferAdapter's rows show.
     */
    public static class TransferInfoData {
        public String player_id;
        public String player_name;
        public String player_logo;
        public String from_team_name;
        public String to_team_name;
        public String transfer_fee;
        public String transfer_time;
    }
}
