/*
 * Carries a room's guess list and the list of other rooms with guesses, plus two small nested
 * types for a status push and a reload signal. QuchaiListBean.setNewData copies freshly polled
 * values into an existing bean, and equals/hashCode compare only those polled values plus the id.
 * Together they let a caller tell whether a poll changed anything visible. Both lists are null
 * until set, and nothing here replaces null with an empty list.
 */
package live.wildfire.chat.kit.bean;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Reply of /v195/guess: the room's guesses ("quchai") and, when the room has none, other rooms running guesses.
 * Guess status: 1 open, 2 sealed, 3 finished; quchai_result: 0 option one won, 1 option two won, -1 none yet.
 */
public class FunGameListData {
    /**
     * The getters hand back these same list objects, not copies, so changes made through a
     * returned list reach this bean.
     */
    private List<QuchaiListBean> quchai_list;
    private List<RoomQuchaiBean> room_quchai;

    public List<QuchaiListBean> getQuchai_list() {
        return quchai_list;
    }

    public void setQuchai_list(List<QuchaiListBean> quchai_list) {
        this.quchai_list = quchai_list;
    }

    public List<RoomQuchaiBean> getRoom_quchai() {
        return room_quchai;
    }

    public void setRoom_quchai(List<RoomQuchaiBean> room_quchai) {
        this.room_quchai = room_quchai;
    }

    /**
     * One guess. quchai_time is the seconds left before it is sealed.
     */
    public static class QuchaiListBean {
        private String quchai_id;
        private String room_id;
        private String theme;
        private int status;
        /**
         * Held as a long; setNewData overwrites it only with a positive value.
         */
        private long quchai_time;
        private String option_one;
        private String option_two;
        private String odds_one;
        private String odds_two;
        private int amount_one;
        private int amount_two;
        private int total_number;
        private int quchai_result;

        public String getQuchai_id() {
            return quchai_id;
        }

        public void setQuchai_id(String quchai_id) {
            this.quchai_id = quchai_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getTheme() {
            return theme;
        }

        public void setTheme(String theme) {
            this.theme = theme;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getQuchai_time() {
            return quchai_time;
        }

        public void setQuchai_time(long quchai_time) {
            this.quchai_time = quchai_time;
        }

        public String getOption_one() {
            return option_one;
        }

        public void setOption_one(String option_one) {
            this.option_one = option_one;
        }

        public String getOption_two() {
            return option_two;
        }

        public void setOption_two(String option_two) {
            this.option_two = option_two;
        }

        public String getOdds_one() {
            return odds_one;
        }

        public void setOdds_one(String odds_one) {
            this.odds_one = odds_one;
        }

        public String getOdds_two() {
            return odds_two;
        }

        public void setOdds_two(String odds_two) {
            this.odds_two = odds_two;
        }

        public int getAmount_one() {
            return amount_one;
        }

        public void setAmount_one(int amount_one) {
            this.amount_one = amount_one;
        }

        public int getAmount_two() {
            return amount_two;
        }

        public void setAmount_two(int amount_two) {
            this.amount_two = amount_two;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public int getQuchai_result() {
            return quchai_result;
        }

        public void setQuchai_result(int quchai_result) {
            this.quchai_result = quchai_result;
        }

        /**
         * Takes over the values the odds poll refreshes: status, odds, amounts, bettor count and result. The
         * countdown is taken only when the newer data carries one.
         */
        public void setNewData(QuchaiListBean newData) {
            // A null update is ignored and leaves every field as it was.
            if (newData == null) return;
            // The id, room, theme and option names are not copied; they keep the values of the
            // bean being updated.
            status = newData.status;
            odds_one = newData.odds_one;
            odds_two = newData.odds_two;
            amount_one = newData.amount_one;
            amount_two = newData.amount_two;
            total_number = newData.total_number;
            quchai_result = newData.quchai_result;
            // Worked case: stored 45 and polled 30 gives 30; stored 45 and polled 0 keeps 45; a
            // negative polled value is ignored the same way.
            if (newData.quchai_time > 0) {
                quchai_time = newData.quchai_time;
            }
        }

        /**
         * Same guess with the same refreshed values (status, odds, amounts, bettor count, result). The local
         * countdown is left out, so a poll that changes nothing compares equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof QuchaiListBean)) return false;
            QuchaiListBean that = (QuchaiListBean) o;
            // Strings go through TextUtils.equals, which treats two nulls as equal. quchai_time,
            // room_id, theme and the option names are not compared, so beans that differ only in
            // those fields are equal.
            return status == that.status
                    && amount_one == that.amount_one
                    && amount_two == that.amount_two
                    && total_number == that.total_number
                    && quchai_result == that.quchai_result
                    && TextUtils.equals(quchai_id, that.quchai_id)
                    && TextUtils.equals(odds_one, that.odds_one)
                    && TextUtils.equals(odds_two, that.odds_two);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the eight fields that equals compares, so equal beans get equal
            // hashes as HashMap and HashSet require; the ints are boxed into the array.
            return Arrays.hashCode(new Object[]{quchai_id, status, odds_one, odds_two, amount_one, amount_two, total_number, quchai_result});
        }
    }

    /**
     * Another live room with open guesses.
     */
    public static class RoomQuchaiBean {
        private String chatroom_id;
        private String portrait;
        private String user_nickname;
        private int total_number;

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }
    }

    /**
     * Socket push: a guess of a room changed its status.
     */
    public static class QuchaiListBean_status {
        /**
         * Carries only the two ids and the new status, with no odds or amounts; nothing in this
         * class applies it to a QuchaiListBean.
         */
        private String room_id;
        private String quchai_id;
        private int status;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getQuchai_id() {
            return quchai_id;
        }

        public void setQuchai_id(String quchai_id) {
            this.quchai_id = quchai_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * EventBus signal: a guess finished, the guess list is to be loaded again.
     */
    public static class RemoveQuchaiBean {
    }
}
