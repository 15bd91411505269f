/*
 * Betting page switch of a room: an int flag and the page URL, both stored as given.
 */
package live.renren.top.kit.bean;

/**
 * Reply of /v181/room/betting: betting_switch 1 shows the betting page at betting_url.
 */
public class BetData {
    /**
     * Reads 0 when unset, so only a reply that sets it to 1 turns the page on; betting_url may be
     * null in the other cases.
     */
    private int betting_switch;
    private String betting_url;

    public int getBetting_switch() {
        return betting_switch;
    }

    public void setBetting_switch(int betting_switch) {
        this.betting_switch = betting_switch;
    }

    public String getBetting_url() {
        return betting_url;
    }

    public void setBetting_url(String betting_url) {
        this.betting_url = betting_url;
    }
}
