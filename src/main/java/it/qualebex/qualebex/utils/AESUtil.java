/*
 * Verifies and decrypts an encrypted payload, then parses the plaintext as HTML. The constructor
 * decodes ciphertext, IV and tag from URL-safe Base64 and checks an HMAC-SHA512 over the IV plus
 * the ciphertext, keyed with the first half of the decoded pass. Only on a match does it decrypt
 * with AES-CBC through decryptAes, using the second half. The decrypted text is URL-decoded and
 * handed to Jsoup; any mismatch or failure leaves document null, and exceptions are only logged.
 */
package it.qualebex.qualebex.utils;

import android.util.Base64;
import android.util.Log;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class AESUtil {
    /**
     * Null unless the tag matches and decryption yields non-empty text; callers read it through
     * getDocument.
     */
    public Document document;

    public enum KeyType {SECRET_KEY, HASH_KEY}

    public AESUtil(String cipherString, String message, String integrityHash, String pass) {
        KeyType type = KeyType.HASH_KEY;
        byte[] keyBytes = deriveKey(pass, type);
        byte[] integrityKeyBytes;

        try {
            byte[] val = Base64.decode(toStandardBase64(cipherString), Base64.NO_PADDING);
            byte[] ivx = Base64.decode(toStandardBase64(message), Base64.NO_PADDING);
            byte[] hashBytes = Base64.decode(toStandardBase64(integrityHash), Base64.NO_PADDING);
            int i = 0;
            // MAC input is the IV followed by the ciphertext
            byte[] dataForMac = new byte[val.length + ivx.length];
            for(byte b : ivx) dataForMac[i++]=b;
            for(byte b : val) dataForMac[i++]=b;

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "HmacSHA512");
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(secretKeySpec);
            byte[] computedHash = mac.doFinal(dataForMac);

            // Arrays.equals also compares lengths; a mismatched tag skips decryption without
            // logging anything.
            if (Arrays.equals(hashBytes,computedHash)) {
                type = KeyType.SECRET_KEY;
                integrityKeyBytes = deriveKey(pass, type);
                String f = decryptAes(cipherString, integrityKeyBytes, message);
                if (!f.isEmpty()) {
                    // URLDecoder turns '+' into spaces and %xx escapes into UTF-8 characters; a
                    // malformed escape throws and is caught below.
                    String decodeFeed = URLDecoder.decode(f,"UTF-8");
                    document = Jsoup.parse(decodeFeed);
                    Log.d(getClass().getSimpleName(),decodeFeed);
                } else {
                    Log.e(getClass().getSimpleName(),"Empty cipher decrypt");
                }
            }
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(),e.getMessage());
        }

    }

    /**
     * Maps URL-safe Base64 to the standard alphabet: '-' to '+', '_' to '/' and '.' to '=', so
     * 'a-b_c.' becomes 'a+b/c='.
     */
    public static String toStandardBase64(String unsafeB64) {
        String standard = unsafeB64.replaceAll(" /[\\s]+/g","").replaceAll("-","+");
        standard = standard.replaceAll("_","/");
        standard = standard.replaceAll("\\.","=");
        return standard;
    }

    // The first half of the decoded key is the HMAC key, the second half the AES key
    public static byte[] deriveKey(String cipherString, KeyType keyType) {
        byte[] key = Base64.decode(toStandardBase64(cipherString), Base64.NO_PADDING);
        // Each half is key.length/2 bytes: a 64-byte decoded key gives bytes 0 to 31 for HASH_KEY
        // and bytes 32 to 63 for SECRET_KEY.
        byte[] keyBytes = new byte[key.length/2];
        int i = 0, idx = 0;
        for (byte b : key) {
            if (keyType.equals(KeyType.SECRET_KEY) && i >= key.length / 2) {
                keyBytes[idx++] = b;
            } else if (keyType.equals(KeyType.HASH_KEY) && i < key.length / 2) {
                keyBytes[idx++] = b;
            }
            i++;
        }

        return keyBytes;

    }

    public final String decryptAes(String cipherString, byte[] keyBytes, String iv) {
        try {
            byte[] ivx = Base64.decode(toStandardBase64(iv), Base64.NO_PADDING);
            IvParameterSpec ivSpec = new IvParameterSpec(ivx);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // If the installed provider lacks this transformation, getInstance throws and the
            // method returns an empty string, as for any other failure.
            Cipher cipher = Cipher.getInstance("AES/CBC/ZeroBytePadding");

            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec);

            byte[] val = Base64.decode(toStandardBase64(cipherString), Base64.NO_PADDING);
            byte[] decryptedBytes = cipher.doFinal(val);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(),e.getMessage());
            // An empty result tells the constructor that decryption failed.
            return "";
        }

    }

    public Document getDocument() {
        return document;
    }

}
