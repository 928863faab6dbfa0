package timeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the time server the app reads the network time from (http://www.ntsc.ac.cn,
 * setting maketable.url.time): any GET answers 200 with only a Date header, the server's clock
 * plus a settable offset. Runs on 127.0.0.1, any free port.
 */
public final class TimeServer {
    private final HttpServer server;
    private volatile long offsetMillis;

    private TimeServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            exchange.getResponseHeaders().set("Date", http.format(new Date(System.currentTimeMillis() + offsetMillis)));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
    }

    private static TimeServer shared;

    /** One server per JVM; sets maketable.url.time to it. */
    public static synchronized TimeServer shared() throws IOException {
        if (shared == null) {
            shared = new TimeServer();
            shared.server.start();
        }
        shared.offsetMillis = 0;
        System.setProperty("maketable.url.time", shared.url());
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Moves the time this server reports. */
    public void setOffsetMillis(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }
}
