package live.renren.top.kit.utils.aes;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import live.renren.top.app.BaseApp;
import live.renren.top.kit.utils.CommonUtils;
import live.renren.top.kit.utils.DeflaterUtils;
import live.renren.top.kit.utils.JSONUtils;
import live.renren.top.kit.utils.LogUtils;

/**
 * AES-128/CBC/PKCS5 with a fixed IV, so the same text always gives the same ciphertext (the
 * offline-cache flag relies on that). The key and IV belong to the server environment: they are
 * the "aes_key" and "aes_iv" of the environment entry that the app uses from the domain list
 * (assets/json/b.json, the same entry whose addresses fill Config). The output is Base64 on one
 * line, so it can travel in a header, a query or a form field.
 */
public class AESCipher {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String DOMAIN_ASSET = "json/b.json";

    private static SecretKeySpec keySpec;
    private static IvParameterSpec ivSpec;

    private AESCipher() {
    }

    public static String getEncrypt(String content) {
        return getEncrypt(content, false);
    }

    /**
     * @param urlSafe true gives URL-safe Base64 ('-' and '_' instead of '+' and '/', no padding)
     * @return the ciphertext, or "" when the text cannot be encrypted
     */
    public static String getEncrypt(String content, boolean urlSafe) {
        if (content == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            loadKey();
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, flags(urlSafe));
        } catch (Exception e) {
            LogUtils.e("AESCipher", "getEncrypt " + e);
            return "";
        }
    }

    public static String getDecrypt(String content) {
        return getDecrypt(content, false);
    }

    /**
     * @param urlSafe true when the ciphertext was written with URL-safe Base64
     * @return the plain text, or null when the text is not a ciphertext of this key
     */
    public static String getDecrypt(String content, boolean urlSafe) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            loadKey();
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decrypted = cipher.doFinal(Base64.decode(content.trim(), flags(urlSafe)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e("AESCipher", "getDecrypt " + e);
            return null;
        }
    }

    private static int flags(boolean urlSafe) {
        return urlSafe ? Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING : Base64.NO_WRAP;
    }

    /**
     * Reads the key and IV of the current environment from the domain list once.
     */
    private static synchronized void loadKey() throws Exception {
        if (keySpec != null) {
            return;
        }
        String data = DeflaterUtils.unzipString(JSONUtils.getStringByAss(DOMAIN_ASSET, BaseApp.getContext()));
        JSONArray list = new JSONArray(data);
        JSONObject env = list.getJSONObject(Math.min(CommonUtils.getEnvMode(), list.length() - 1));
        keySpec = new SecretKeySpec(env.getString("aes_key").getBytes(StandardCharsets.UTF_8), "AES");
        ivSpec = new IvParameterSpec(env.getString("aes_iv").getBytes(StandardCharsets.UTF_8));
    }
}
