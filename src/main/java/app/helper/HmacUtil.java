/*
 * Provides two fixed key strings and computes an HMAC-MD5 digest of a text as a lowercase hex
 * string; hmacMd5Hex takes any key string, such as one returned by the getters.
 */
package app.helper;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import sdk.SdkContext;

public final class HmacUtil {

    public static String getKey() {
        return "HMAC_KEY_PLACEHOLDER";
    }

    public static String hmacMd5Hex(String text, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5");
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(keySpec);
            // The key is encoded as UTF-8 but the text as ASCII, so any non-ASCII character in the
            // text is replaced before hashing.
            byte[] digest = mac.doFinal(text.getBytes("ASCII"));
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff turns the signed byte into 0–255 and single-digit results are
                // zero-padded, so each byte gives two hex characters: byte -1 becomes ff, 10
                // becomes 0a, and a 16-byte MD5 digest yields 32 characters.
                int digestInt = digest[i] & 0xff;
                String hex = Integer.toHexString(digestInt);
                if (hex.length() == 1) {
                    buffer.append('0');
                }
                buffer.append(hex);
            }
            return buffer.toString();
        } catch (UnsupportedEncodingException
                | InvalidKeyException
                | NoSuchAlgorithmException e) {
            SdkContext.getInstance().getLogger().logError(
                    "SolarEngineSDK.SeSecurityUtils",
                    "get hmac failed"
            );
            // Returns null instead of throwing when the charset, key or algorithm is unavailable,
            // so callers must handle null.
            return null;
        }
    }

    public static String getSigningKey() {
        return "SIGNING_KEY_PLACEHOLDER";
    }
}
