/*
 * Stand-in for the app's update server, which can't be had here; it is not part of the app.
 *
 *   java stubs/UpdateServer.java <port> <apk file> <versionCode> <versionName> <description> <keystore>
 *
 * GET /app/update answers the VersionInfo JSON of the APK file: its name, size and md5 are computed from the
 * file, and its url names the same host that the request named, where GET /<file name> serves the file's bytes.
 * The port is a proxy, so the app reaches it with its own URLs unchanged through the JVM settings
 * -Dhttp.proxyHost/-Dhttp.proxyPort and -Dhttps.proxyHost/-Dhttps.proxyPort: requests in proxy form are answered
 * in plain HTTP, and a CONNECT opens a tunnel where the same answers come over TLS, with the certificate of the
 * PKCS12 keystore (password "changeit") that keytool made as the README shows.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class UpdateServer {

    public static void main(String[] args) throws Exception {
        if (args.length != 6) {
            System.err.println("usage: java stubs/UpdateServer.java <port> <apk file> <versionCode> <versionName> <description> <keystore>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path apk = Paths.get(args[1]);
        byte[] bytes = Files.readAllBytes(apk);
        String name = apk.getFileName().toString();
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        long versionCode = Long.parseLong(args[2]);

        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext(args[5])));
        for (HttpServer server : new HttpServer[]{plain, tls}) {
            server.createContext("/app/update", exchange -> {
                String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name;
                String json = "{\"versionCode\":" + versionCode + ",\"version\":" + quote(args[3])
                        + ",\"name\":" + quote(name) + ",\"url\":" + quote(url) + ",\"md5\":\"" + md5 + "\""
                        + ",\"size\":" + bytes.length + ",\"describe\":" + quote(args[4]) + "}";
                send(exchange, json.getBytes(StandardCharsets.UTF_8));
            });
            server.createContext("/" + name, exchange -> send(exchange, bytes));
            server.start();
        }
        ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("UpdateServer on 127.0.0.1:" + port + ": " + name + " as version " + versionCode);
        while (true) {
            Socket client = proxy.accept();
            new Thread(() -> relay(client, plain.getAddress().getPort(), tls.getAddress().getPort())).start();
        }
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            keys.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** Passes a CONNECT's tunnel on to the TLS server, and any other request to the plain one. */
    private static void relay(Socket client, int plainPort, int tlsPort) {
        try (Socket c = client; Socket server = new Socket()) {
            InputStream in = c.getInputStream();
            String line = readLine(in);
            if (line.startsWith("CONNECT ")) {
                while (!readLine(in).isEmpty()) {
                    // the CONNECT's headers
                }
                c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                server.connect(new InetSocketAddress("127.0.0.1", tlsPort));
            } else {
                server.connect(new InetSocketAddress("127.0.0.1", plainPort));
                server.getOutputStream().write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
            new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException ignored) {
                    // the other side has closed
                }
            }).start();
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
            // the client or the server has closed
        }
    }

    /** One line of the request head, read byte by byte so that nothing after it is taken from the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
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
