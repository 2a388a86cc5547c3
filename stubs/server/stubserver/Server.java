// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (the JDK's
// com.sun.net.httpserver) that takes the app's form and multipart POSTs to /interface/index.php?action=...,
// hands them to Store, serves uploaded files and the web pages back, and answers the date lookup.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in. URLs: POST {@link #baseUrl()} + "index.php?action=NAME"; GET /upload/NAME for
 * uploaded files; GET /page/NAME for the web pages; GET {@link #dateUrl()} for the Date header.
 */
public final class Server {
    /** One part of a multipart body: field name, file name (null for a plain field) and bytes. */
    static final class Part {
        String name;
        String filename;
        byte[] data;
    }

    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).withZone(ZoneOffset.UTC);

    private final Store store;
    private final HttpServer http;
    private final ServerSocket dateSocket;

    private Server(int port, Path seed) throws IOException {
        store = new Store(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.host = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/interface/", guard(this::api));
        http.createContext("/upload/", guard(ex -> {
            byte[] data;
            synchronized (store) {
                data = store.files.get(name(ex));
            }
            String type = URLConnection.guessContentTypeFromName(name(ex));
            reply(ex, data == null ? 404 : 200, type == null ? "application/octet-stream" : type, data);
        }));
        http.createContext("/page/", guard(ex -> {
            String html = store.page(name(ex));
            reply(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? null : html.getBytes(StandardCharsets.UTF_8));
        }));
        http.createContext("/", guard(ex -> reply(ex, ex.getRequestURI().getPath().equals("/") ? 200 : 404, "text/plain", null)));
        http.start();
        // The JDK server always writes its own Date header from the system clock, so the date lookup
        // has a listener of its own that writes the header from the settable clock.
        dateSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread dates = new Thread(this::serveDates, "stub-server-date");
        dates.setDaemon(true);
        dates.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the seed stubs/server/seed.json of the working directory. */
    public static Server start(int port) {
        return start(port, Paths.get("stubs", "server", "seed.json"));
    }

    public static Server start(int port, Path seed) {
        try {
            return new Server(port, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            dateSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The app's base URL setting: http://127.0.0.1:PORT/interface/ */
    public String baseUrl() {
        return store.host + "/interface/";
    }

    /** The address whose Date header tells today's date, from {@link #setClock}. */
    public String dateUrl() {
        return "http://127.0.0.1:" + dateSocket.getLocalPort() + "/";
    }

    /** The clock for the date lookup and for the times the server stamps on new records. */
    public void setClock(Clock clock) {
        store.clock = clock;
    }

    /** The last SMS code issued by counselor_yzm or update_counyzm (the SMS itself is not sent). */
    public String lastCode() {
        synchronized (store) {
            return store.lastCode;
        }
    }

    /** A copy of the counselor's record: mobile, password, profile, reg_id, if_push, cash account... */
    public JsonObject counselor() {
        return store.counselor();
    }

    /** Enables or disables the counselor's account, as the platform's admin would (login status 3). */
    public void setEnabled(boolean enabled) {
        store.setEnabled(enabled);
    }

    /** Copies of what gbook_save kept. */
    public JsonArray feedback() {
        synchronized (store) {
            return store.feedback.deepCopy();
        }
    }

    /** Copies of what record_sensitive kept. */
    public JsonArray sensitiveRecords() {
        synchronized (store) {
            return store.sensitiveLog.deepCopy();
        }
    }

    /** A copy of one table of the server's state, e.g. "orders" or "refunds" (see seed.json). */
    public JsonArray table(String name) {
        return store.table(name);
    }

    /** Runs alone: args [port (default 8080)] [seed path]. */
    public static void main(String[] args) {
        Server server = args.length > 1 ? start(Integer.parseInt(args[0]), Paths.get(args[1]))
                : start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("base url " + server.baseUrl() + "  date url " + server.dateUrl());
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, List<String>> fields = new HashMap<>();
        List<Part> files = new ArrayList<>();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/form-data") && boundary.find()) {
            for (Part part : multipart(body, boundary.group(1))) {
                if (part.filename == null) {
                    fields.computeIfAbsent(part.name, k -> new ArrayList<>()).add(new String(part.data, StandardCharsets.UTF_8));
                } else {
                    files.add(part);
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), fields);
        }
        Map<String, List<String>> query = new HashMap<>();
        form(String.valueOf(ex.getRequestURI().getRawQuery()), query);
        JsonObject answer = !ex.getRequestURI().getPath().equals("/interface/index.php") || !query.containsKey("action")
                ? null : store.handle(query.get("action").get(0), fields, files);
        String json = answer == null ? "{\"error_code\":404,\"result\":\"no such action\"}" : answer.toString();
        reply(ex, answer == null ? 404 : 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** Decodes a form-urlencoded text into the map, keeping repeated keys in order. */
    private static void form(String text, Map<String, List<String>> into) {
        for (String pair : text.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    /** Splits a multipart/form-data body at its boundary into parts. */
    static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter may open the body without the CRLF before it.
        int at = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        int from = at < 0 ? -1 : at + delimiter.length - 2;
        while (from >= 0 && from + 2 <= body.length && !(body[from] == '-' && body[from + 1] == '-')) {
            int head = indexOf(body, headEnd, from);
            int next = head < 0 ? -1 : indexOf(body, delimiter, head + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, from, head - from, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = param(headers, "name");
            part.filename = param(headers, "filename");
            part.data = Arrays.copyOfRange(body, head + 4, next);
            parts.add(part);
            from = next + delimiter.length;
        }
        return parts;
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("(?i)content-disposition:.*?;\\s*" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Answers every connection with 200 and a Date header from the store's clock. */
    private void serveDates() {
        while (!dateSocket.isClosed()) {
            try (Socket socket = dateSocket.accept()) {
                InputStream in = socket.getInputStream();
                // Read the request head up to its blank line.
                int seen = 0;
                for (int b; seen < 4 && (b = in.read()) >= 0; ) {
                    seen = b == "\r\n\r\n".charAt(seen) ? seen + 1 : b == '\r' ? 1 : 0;
                }
                String head = "HTTP/1.1 200 OK\r\nDate: " + HTTP_DATE.format(store.clock.instant())
                        + "\r\nContent-Type: text/plain\r\nContent-Length: 0\r\nConnection: close\r\n\r\n";
                socket.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                // closed by stop(), or the client went away
            }
        }
    }

    private static String name(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    /** Turns a handler's failure into a 500 answer and prints it, instead of a dropped connection. */
    private static HttpHandler guard(HttpHandler handler) {
        return ex -> {
            try {
                handler.handle(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        };
    }
}
