/*
 * Drives the compiled plugin through the stub console against a local stub verse site, and checks
 * exactly what each sender is shown, captured from standard output.
 */
package su.renrezo.quranplugin;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.ConsoleServer;
import stubs.VerseSite;

public class QuranPluginTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private HttpServer site;
    private ConsoleServer server;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        site = VerseSite.start("stubs/pages", 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // With the stub site as the HTTP proxy, plain http URL fetches such as Helper's reach it
        // and are served from the pages folder by path.
        System.setProperty("http.proxyPort", "" + site.getAddress().getPort());
        server = new ConsoleServer("target/classes");
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void stop() {
        site.stop(0);
    }

    private String type(String... lines) throws Exception {
        out.reset();
        for (String line : lines) {
            server.type(line);
        }
        // Decoded as UTF-8, the encoding given to the capturing stream, so the § colour codes
        // survive.
        return out.toString("UTF-8");
    }

    @Test
    public void quranShowsTheVerseToItsSenderAlone() throws Exception {
        // Puts Alex online; the next call resets the buffer, which discards this line's output.
        type("Alex: /quran");
        assertEquals("Steve> §a[QuranPlugin] §rAl-Baqarah 11: And when it is said unto them: \"Make not mischief in the earth\" - they say: §oWe are peacemakers only.§r\n",
                type("Steve: /koran 2:11"));
    }

    @Test
    public void quransayShowsEveryoneTheVerseAndWhoAskedForIt() throws Exception {
        type("Alex: /quran");
        // Receivers follow the order they came online: the console, then Alex, then Steve.
        String each = "CONSOLE%1$sAlex%1$sSteve%1$s", verse = "> §a[QuranPlugin] §rAl-Fatihah 3: The Beneficent, the Merciful.\n §7(Requested by ";
        assertEquals(String.format(each, verse + "~Steve)\n"), type("Steve: /quransay 1-3"));
        // A player is credited by display name, the console by its plain name.
        assertEquals(String.format(each, verse + "CONSOLE)\n"), type("quransay 1:3"));
    }

    @Test
    public void errorsGiveTheUsageOrSayTheVerseCouldNotBeFetched() throws Exception {
        // The usage line repeats the alias as typed.
        assertEquals("Steve> /koran <chapter>:<verse>\nCONSOLE> /quransay <chapter>:<verse>\n", type("Steve: /koran", "quransay 2"));
        String error = "CONSOLE> §a[QuranPlugin] §rCould not fetch the Qur'anic verse.\n";
        assertEquals(error + error + error, type("quran 2:300", "quran 2:", "quran 1000:1"));
        // With the site down, the failed fetch gives the same message.
        site.stop(0);
        assertEquals(error, type("quran 2:1"));
    }
}
