package live.renren.top.kit.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Unpacks text that was stored compressed, such as the default domain list in assets/json/b.json:
 * the text is zlib-deflated UTF-8, written as Base64 (line breaks allowed).
 */
public class DeflaterUtils {

    private DeflaterUtils() {
    }

    /**
     * Base64-decodes and inflates the text. Returns "" for empty input or data that is not a
     * deflated Base64 text.
     */
    public static String unzipString(String zipString) {
        if (zipString == null || zipString.trim().isEmpty()) {
            return "";
        }
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(Base64.getMimeDecoder().decode(zipString.trim()));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | DataFormatException e) {
            LogUtils.e("DeflaterUtils", "unzipString " + e);
            return "";
        } finally {
            inflater.end();
        }
    }
}
