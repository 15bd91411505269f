package live.renren.top.kit.third.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers for saving chat media.
 */
public class FileUtils {

    /**
     * Copies source into dir (created when missing) under the given name. Returns the copy, or
     * null when the source is missing or the copy fails.
     */
    public static File copyFile(File source, String dir, String name) {
        if (source == null || !source.exists() || !source.isFile()) {
            return null;
        }
        File targetDir = new File(dir);
        if (!targetDir.exists() && !targetDir.mkdirs()) {
            return null;
        }
        File target = new File(targetDir, name);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return target;
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
            return null;
        }
    }
}
