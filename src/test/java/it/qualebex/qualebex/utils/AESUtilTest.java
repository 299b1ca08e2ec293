/*
 * Robolectric tests of AESUtil. Each test builds a ciphertext the way the helpers below lay it
 * out, then gives AESUtil the ciphertext, the IV, the HMAC and the 64-byte key, all as URL-safe
 * Base64 with '.' for padding, and checks the parsed document. JUnit makes a new instance for each
 * test, so each test gets its own random key and IV.
 */
package it.qualebex.qualebex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Premium content: a text encrypted the way AESUtil expects is decrypted; a wrong hash is not. */
@RunWith(RobolectricTestRunner.class)
public class AESUtilTest {

    private static final String HTML = "<p>Articolo riservato agli abbonati: è così.</p>";

    private final SecureRandom random = new SecureRandom();
    /**
     * One 64-byte key is split in two: bytes 0 to 31 are the HMAC key, bytes 32 to 63 the AES key.
     */
    private final byte[] key = bytes(64);
    private final byte[] iv = bytes(16);

    @Test
    public void decryptsTextWhoseHashMatches() throws Exception {
        // The HTML is URL-encoded before encryption. The expected text keeps è and ì only if the
        // decrypted text is URL-decoded back as UTF-8.
        byte[] cipher = encrypt(URLEncoder.encode(HTML, "UTF-8"));

        AESUtil util = new AESUtil(urlSafe(cipher), urlSafe(iv), urlSafe(hmac(cipher)), urlSafe(key));

        assertEquals("Articolo riservato agli abbonati: è così.", util.getDocument().select("p").text());
    }

    @Test
    public void leavesDocumentEmptyWhenHashDoesNotMatch() throws Exception {
        byte[] cipher = encrypt(URLEncoder.encode(HTML, "UTF-8"));
        byte[] hash = hmac(cipher);
        // Flipping the lowest bit of the first hash byte is enough to change the hash, so the
        // document must stay null.
        hash[0] ^= 1;

        AESUtil util = new AESUtil(urlSafe(cipher), urlSafe(iv), urlSafe(hash), urlSafe(key));

        assertNull(util.getDocument());
    }

    /** AES-256-CBC with the second half of the key, the plaintext padded with zero bytes. */
    private byte[] encrypt(String plain) throws Exception {
        byte[] text = plain.getBytes(StandardCharsets.UTF_8);
        // Rounds the length up to a multiple of 16 with zero bytes: 45 bytes become 48, and a
        // length that is already a multiple of 16 gets no padding.
        byte[] padded = Arrays.copyOf(text, (text.length + 15) / 16 * 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 32, 64), "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(padded);
    }

    /** HMAC-SHA512 with the first half of the key over the IV followed by the ciphertext. */
    private byte[] hmac(byte[] cipher) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(Arrays.copyOfRange(key, 0, 32), "HmacSHA512"));
        mac.update(iv);
        return mac.doFinal(cipher);
    }

    /** The URL-safe alphabet the server sends: '-' and '_' for '+' and '/', '.' for padding. */
    private static String urlSafe(byte[] data) {
        // The encoder's output keeps its '=' padding, which is then replaced with '.'. For
        // example, the 16-byte IV gives 24 characters ending in two dots.
        return Base64.getUrlEncoder().encodeToString(data).replace('=', '.');
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
