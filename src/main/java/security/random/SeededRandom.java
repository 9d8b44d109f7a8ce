/*
 * SecureRandom subclass with a constant SEED_TYPE of 0 and a static initializer that assembles a
 * device string from the build fingerprint and the SERIAL field.
 */
package security.random;

import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

public final class SeededRandom extends SecureRandom {
    public static final int SEED_TYPE;

    static {
        SEED_TYPE = 0;

        final StringBuilder dev = new StringBuilder();

        if (Build.FINGERPRINT != null) {
            dev.append(Build.FINGERPRINT);
        }

        String serial = null;
        try {
            // SERIAL is read by reflection and any failure is swallowed, leaving serial null so
            // that it is skipped.
            serial = (String) Build.class.getField("SERIAL").get(null);
        } catch (Exception ignore) {
        }
        if (serial != null) {
            dev.append(serial);
        }

        // The device id bytes are computed but not used
        try {
            dev.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 encoding not supported");
        }
    }
}
