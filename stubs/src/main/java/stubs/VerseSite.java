// Stand-in for the verse site, which no machine here reaches: serves a pages folder on 127.0.0.1.
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.*;

public class VerseSite {

    public static HttpServer start(String pages, int port) throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        site.createContext("/", exchange -> {
            Path page = Paths.get(pages, exchange.getRequestURI().getPath());
            if (Files.isRegularFile(page)) {
                exchange.sendResponseHeaders(200, 0);
                Files.copy(page, exchange.getResponseBody());
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        site.start();
        return site;
    }

    public static void main(String[] args) throws Exception {
        start(args[0], Integer.parseInt(args[1]));
    }
}
