/*
 * Keeps one MediaPlayer for the clip playing, together with its uri, its listener and the
 * AudioManager holding focus. Given a context and uri, startPlay stops what was playing first,
 * then prepares the new clip and starts it. Completion, error, a failed start and stopPlay all end
 * in release, which frees the player, gives up focus and forgets the listener. The listener fields
 * are read before release, so the right listener hears onComplete or onStop.
 */
package live.wildfire.chat.kit.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * Plays one voice clip at a time. Starting a clip stops the one playing (its listener gets
 * onStop); the listener of the new clip gets onStart once playback begins and onComplete at the
 * end. Audio focus is held while a clip plays.
 */
public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static final AudioPlayManager INSTANCE = new AudioPlayManager();

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;
    private Uri playingUri;
    private AudioManager audioManager;

    public static AudioPlayManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startPlay(Context context, Uri uri, IAudioPlayListener playListener) {
        if (context == null || uri == null) {
            return;
        }
        // Ends the previous clip first, so its listener hears onStop before the new listener is
        // set.
        stopPlay();
        listener = playListener;
        playingUri = uri;
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        MediaPlayer player = new MediaPlayer();
        // Stored before the try, so a failure below reaches stopPlay and the new listener gets
        // onStop without ever getting onStart.
        mediaPlayer = player;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context.getApplicationContext(), uri);
            player.setOnCompletionListener(mp -> {
                // Read before release, which clears them. onComplete comes after release, so the
                // listener may start another clip.
                IAudioPlayListener done = listener;
                Uri doneUri = playingUri;
                release();
                if (done != null) {
                    done.onComplete(doneUri);
                }
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "play error " + what + " " + extra);
                stopPlay();
                // Returning true marks the error as handled, so the completion listener does not
                // also run.
                return true;
            });
            // prepare blocks until the clip is ready.
            player.prepare();
            player.start();
            if (listener != null) {
                listener.onStart(uri);
            }
        } catch (Exception e) {
            Log.e(TAG, "startPlay", e);
            stopPlay();
        }
    }

    /** Stops the clip playing, if any, and tells its listener onStop. */
    public synchronized void stopPlay() {
        IAudioPlayListener stopped = listener;
        Uri stoppedUri = playingUri;
        boolean wasPlaying = mediaPlayer != null;
        if (mediaPlayer != null) {
            try {
                // stop throws on a player that was never prepared, as after a failed
                // setDataSource; the error is logged and release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, "stop", e);
            }
        }
        release();
        if (wasPlaying && stopped != null) {
            stopped.onStop(stoppedUri);
        }
    }

    private synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (audioManager != null) {
            // Focus is abandoned with the same null listener it was requested with.
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        listener = null;
        playingUri = null;
    }
}
