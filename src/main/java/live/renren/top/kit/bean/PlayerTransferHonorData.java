/*
 * Holds two independent lists of public-field rows: transfers between teams, and honours with
 * their counts.
 */
package live.renren.top.kit.bean;

import java.util.List;

/**
 * Transfers and honours of a player.
 */
public class PlayerTransferHonorData {
    public List<TransferData> transfer;
    public List<HonorData> honor;

    public static class TransferData {
        public String from_team_id;
        public String from_team_name;
        public String from_logo;
        public String to_team_id;
        public String to_team_name;
        public String to_logo;
        /**
         * transfer_type is an int code while transfer_fee stays text, so the fee needs parsing
         * before any arithmetic.
         */
        public int transfer_type;
        public String transfer_fee;
        public long transfer_time;
    }

    /**
     * One honour (title and count).
     */
    public static class HonorData {
        public String title;
        public int count;
    }
}
