/*
 * Downloads everything at a URL in one read and decodes it as ISO-8859-1, closing the stream even
 * on failure.
 */
package su.renrezo.quranplugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Helper {

    public static String HTMLString(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
