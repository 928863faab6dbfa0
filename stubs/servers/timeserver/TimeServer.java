package timeserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the time server the app reads the network time from (http://www.ntsc.ac.cn,
 * setting maketable.url.time): any request answers 200 with only a Date header, the server's
 * clock plus a settable offset. A plain socket server, as the JDK's HttpServer writes its own Date.
 * Runs on 127.0.0.1, any free port.
 */
public final class TimeServer {
    private final ServerSocket socket;
    private volatile long offsetMillis;

    private TimeServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    answer(client);
                } catch (IOException e) {
                    // a dropped connection; keep serving
                }
            }
        }, "time-server");
        accept.setDaemon(true);
        accept.start();
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // request line and headers are not needed
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = http.format(new Date(System.currentTimeMillis() + offsetMillis));
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nDate: " + date + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static TimeServer shared;

    /** One server per JVM; sets maketable.url.time to it. */
    public static synchronized TimeServer shared() throws IOException {
        if (shared == null) shared = new TimeServer();
        shared.offsetMillis = 0;
        System.setProperty("maketable.url.time", shared.url());
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    /** Moves the time this server reports. */
    public void setOffsetMillis(long offsetMillis) {
        this.offsetMillis = offsetMillis;
    }
}
