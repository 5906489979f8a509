/*
 * Hashes text, files or file paths with MD5. All three share one private method that streams the
 * input through a MessageDigest and formats the digest.
 */
package com.galrivio.video.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lower-case hex digits. A file that cannot be read gives an empty string.
 */
public class Md5Utils {

    public static String md5String(String text) {
        try {
            // Encoding as UTF-8 gives the same hash whatever the platform's default charset. A
            // stream in memory does not throw, so the catch only converts the checked exception.
            return md5(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5File(File file) {
        try (InputStream is = new FileInputStream(file)) {
            return md5(is);
        } catch (IOException e) {
            e.printStackTrace();
            // A caller that compares this result with an expected hash sees a mismatch rather than
            // an exception.
            return "";
        }
    }

    public static String md5OfPath(String path) {
        return md5File(new File(path));
    }

    private static String md5(InputStream is) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // The file is read in 8 KB pieces, so large files are never held in memory whole.
        byte[] buf = new byte[8192];
        int len;
        while ((len = is.read(buf)) != -1) {
            digest.update(buf, 0, len);
        }
        // Signum 1 keeps the number positive, and %032x adds back leading zeros. A digest starting
        // with byte 0x0f would otherwise print 31 digits.
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
