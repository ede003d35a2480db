/*
 * Encodes bytes as Base64 text.
 */
package app.util;

import android.util.Base64;

public class ByteEncoder {

    /**
     * Base64 on one line, as the OCR request's image_base64_data expects.
     */
    public static String encode(byte[] bytes) {
        // NO_WRAP leaves out the line breaks the default mode inserts every 76 characters, giving
        // one unbroken string.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
