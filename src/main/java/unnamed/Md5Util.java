/*
 * Reads a stream to its end in 8 KB chunks and hashes it with MD5; the caller still owns the
 * stream and closes it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * The stream's MD5 as 32 lower-case hex digits, or null when it can't be read.
     */
    public static String md5(InputStream in) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            // The positive BigInteger drops leading zero bytes, so %032x pads the result back to
            // 32 digits.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
