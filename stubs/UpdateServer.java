/*
 * Stand-in for the app's update server, which can't be had here; it is not part of the app.
 *
 *   java stubs/UpdateServer.java <port> <apk file> <versionCode> <versionName> <description>
 *
 * GET /app/update answers the VersionInfo JSON of the APK file: its name, size and md5 are computed from the
 * file, and its url names the same host that the request named, where GET /<file name> serves the file's bytes.
 * It also answers requests in proxy form, so the app reaches it with its own URLs unchanged through the JVM
 * settings -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;

public class UpdateServer {

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: java stubs/UpdateServer.java <port> <apk file> <versionCode> <versionName> <description>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path apk = Paths.get(args[1]);
        byte[] bytes = Files.readAllBytes(apk);
        String name = apk.getFileName().toString();
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        long versionCode = Long.parseLong(args[2]);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/update", exchange -> {
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name;
            String json = "{\"versionCode\":" + versionCode + ",\"version\":" + quote(args[3])
                    + ",\"name\":" + quote(name) + ",\"url\":" + quote(url) + ",\"md5\":\"" + md5 + "\""
                    + ",\"size\":" + bytes.length + ",\"describe\":" + quote(args[4]) + "}";
            send(exchange, json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/" + name, exchange -> send(exchange, bytes));
        server.start();
        System.out.println("UpdateServer on 127.0.0.1:" + port + ": " + name + " as version " + versionCode);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
