package live.renren.top.app.utils;

import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * The one live player shared by the live room, its small floating window and the main screen.
 * The SuperPlayerView in use registers itself in superPlayerView; isPlaySuccess says whether the
 * current stream has started, and confirm_4G_play whether the user agreed to play over mobile
 * data in this session.
 */
public class PlayerManager {

    private static final PlayerManager instance = new PlayerManager();

    public SuperPlayerView superPlayerView;

    public boolean isPlaySuccess = false;

    public boolean confirm_4G_play = false;

    private final LivePlayer livePlayer = new LivePlayer();

    private PlayerManager() {
    }

    public static PlayerManager instance() {
        return instance;
    }

    /**
     * Playback control of the shared player, usable before any player view exists (it then does
     * nothing).
     */
    public LivePlayer getLivePlayer() {
        return livePlayer;
    }

    public class LivePlayer {

        public void pause() {
            if (superPlayerView != null) {
                superPlayerView.pause();
            }
        }

        public void resume() {
            if (superPlayerView != null) {
                superPlayerView.resume();
            }
        }
    }
}
