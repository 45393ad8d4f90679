package moyu.update.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ResponseDecoder {
    /** The config body is Base64 of the UTF-8 JSON text. */
    public static String decode(String body) {
        return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
