package su.renrezo.quranplugin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Helper {

    // Read as ISO-8859-1: QuranManager turns the UTF-8 bytes of curly quotes and dashes read that way back into ASCII.
    public static String HTMLString(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
