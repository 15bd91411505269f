package live.wildfire.chat.kit.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Tells a media file's type from its first bytes (downloaded media is saved without an
 * extension): the extension to give it, one of those in live.renren.top.kit.utils.FileType.types,
 * or null when the content is not recognised.
 */
public class FileType {

    public static String getFileType(String path) {
        byte[] head = new byte[16];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (IOException e) {
            return null;
        }
        if (read < 4) {
            return null;
        }
        if (starts(head, 0xFF, 0xD8, 0xFF)) {
            return "jpg";
        }
        if (starts(head, 0x89, 'P', 'N', 'G')) {
            return "png";
        }
        if (starts(head, 'G', 'I', 'F', '8')) {
            return "gif";
        }
        if (starts(head, 'B', 'M')) {
            return "bmp";
        }
        if (starts(head, 0x1A, 0x45, 0xDF, 0xA3)) {
            return "mkv";
        }
        if (read >= 12 && starts(head, 'R', 'I', 'F', 'F')) {
            String form = new String(head, 8, 4);
            if ("WEBP".equals(form)) {
                return "webp";
            }
            if ("AVI ".equals(form)) {
                return "avi";
            }
            return null;
        }
        if (read >= 12 && "ftyp".equals(new String(head, 4, 4))) {
            String brand = new String(head, 8, 4);
            if (brand.startsWith("3g")) {
                return "3gp";
            }
            if ("qt  ".equals(brand)) {
                return "mov";
            }
            return "mp4";
        }
        return null;
    }

    private static boolean starts(byte[] data, int... prefix) {
        for (int i = 0; i < prefix.length; i++) {
            if ((data[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
