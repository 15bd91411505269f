package live.renren.top.kit.utils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * File extensions the app saves media under. The preview screen tries each of them when a saved
 * file is not found under its bare name.
 */
public class FileType {

    public static final HashSet<String> types = new HashSet<>(Arrays.asList(
            "jpg", "png", "gif", "webp", "bmp", "mp4", "3gp", "mov", "avi", "mkv"));
}
