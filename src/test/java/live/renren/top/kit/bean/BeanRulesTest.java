package live.renren.top.kit.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import live.renren.top.kit.utils.HandlerJsonUtils;
import live.renren.top.kit.utils.SPUtil;

/**
 * Values the screens compute from a reply: whether the live room offers the follow button, and the
 * knockout tree's team names and series score.
 */
@RunWith(RobolectricTestRunner.class)
public class BeanRulesTest {

    private static LiveRoomDetailData room(int heedStatus, String anchorId) {
        return HandlerJsonUtils.handlerJson("{\"room_id\":\"r1\",\"heed_status\":" + heedStatus
                + ",\"anchor_info\":{\"anchor_id\":\"" + anchorId + "\",\"nickname\":\"Ann\"}}", LiveRoomDetailData.class);
    }

    @Test
    public void liveRoomOffersFollowOnlyToAViewerWhoDoesNotFollowYet() {
        SPUtil.setUserId("u7");
        assertTrue(room(0, "a1").needConcern());
        assertFalse(room(0, "a1").isConcerned());
        // heed_status 1 and 3 both mean followed (LiveFragment sends an unfollow for them).
        assertTrue(room(1, "a1").isConcerned());
        assertFalse(room(1, "a1").needConcern());
        assertTrue(room(3, "a1").isConcerned());
        assertFalse(room(2, "a1").isConcerned());
        // The anchor watching their own room is not asked to follow themselves.
        assertFalse(room(0, "u7").needConcern());
    }

    @Test
    public void knockoutPairingCountsOnlyFinishedGamesForEachSide() {
        EventAgainstData.AgainstMatchData pairing = HandlerJsonUtils.handlerJson("{\"sport_id\":\"2\","
                + "\"team1_id\":\"A\",\"team2_id\":\"B\",\"home_name\":\"Lakers\",\"match\":["
                + "{\"match_status\":3,\"home_id\":\"A\",\"away_id\":\"B\",\"home_score\":100,\"away_score\":90},"
                + "{\"match_status\":3,\"home_id\":\"B\",\"away_id\":\"A\",\"home_score\":99,\"away_score\":95},"
                + "{\"match_status\":3,\"home_id\":\"B\",\"away_id\":\"A\",\"home_score\":100,\"away_score\":100,\"away_over_score\":8},"
                + "{\"match_status\":2,\"home_id\":\"A\",\"away_id\":\"B\",\"home_score\":60,\"away_score\":20}]}",
                EventAgainstData.AgainstMatchData.class);

        // A won game 1 at home and game 3 away in overtime, lost game 2; game 4 is still being played.
        assertArrayEquals(new int[]{2, 1}, pairing.getSmallTeamSocre_b("A"));
        assertArrayEquals(new int[]{1, 2}, pairing.getSmallTeamSocre_b("B"));
        assertEquals("Lakers", pairing.getHome_name());
        assertEquals("待定", pairing.getAway_name());
    }
}
