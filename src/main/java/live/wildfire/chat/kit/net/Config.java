package live.wildfire.chat.kit.net;

import android.os.Environment;

import java.io.File;

/**
 * Folders on shared storage where the chat kit saves media the user keeps (saved pictures and
 * videos, voice and received files). MyApp creates them at start.
 */
public class Config {

    private static final String ROOT = Environment.getExternalStorageDirectory().getPath() + File.separator + "renren";

    public static String VIDEO_SAVE_DIR = ROOT + File.separator + "video";
    public static String AUDIO_SAVE_DIR = ROOT + File.separator + "audio";
    public static String FILE_SAVE_DIR = ROOT + File.separator + "file";
    public static String PHOTO_SAVE_DIR = ROOT + File.separator + "photo";
}
