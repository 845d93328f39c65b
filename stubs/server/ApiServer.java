/*
 * Stand-in for the app's config and API server, which can't be had here. It is not part of the
 * app's build. JDK only; run from the project's root:
 *   java stubs/server/ApiServer.java PORT FLAG
 * It listens on 127.0.0.1:PORT and serves what SplashActivity calls:
 *   GET  .../main.json              -> {"entries": ["http://127.0.0.1:PORT"]}
 *   POST /Api/v1/Game/GetAdParam    -> {"a": FLAG} (true: the learning app, false: the game)
 *   POST /Api/v1/Logs/Put           -> takes the log lines
 * The POSTs must carry Sign = MD5(MsgTime + Game + serverSecretKey + body), the key read from
 * src/main/assets/qsBuildCfg.json; else they get 403. Each request prints one line.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private final int port;
    private final boolean flag;
    private final String secretKey;

    private ApiServer(int port, boolean flag, String secretKey) {
        this.port = port;
        this.flag = flag;
        this.secretKey = secretKey;
    }

    public static void main(String[] args) throws IOException {
        String config = Files.readString(Path.of("src/main/assets/qsBuildCfg.json"));
        Matcher key = Pattern.compile("\"serverSecretKey\"\\s*:\\s*\"([^\"]*)\"").matcher(config);
        ApiServer api = new ApiServer(Integer.parseInt(args[0]), Boolean.parseBoolean(args[1]), key.find() ? key.group(1) : "");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", api.port), 0);
        server.createContext("/", api::handle);
        server.start();
        System.out.println("ApiServer on http://127.0.0.1:" + api.port + ", a = " + api.flag);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String line = path + " DeviceId=" + exchange.getRequestHeaders().getFirst("DeviceId") + " " + body;
        int status = 200;
        String answer;
        if (exchange.getRequestMethod().equals("GET") && path.endsWith("/main.json")) {
            answer = "{\"entries\": [\"http://127.0.0.1:" + port + "\"]}";
        } else if (!exchange.getRequestMethod().equals("POST")
                || !(path.equals("/Api/v1/Game/GetAdParam") || path.equals("/Api/v1/Logs/Put"))) {
            status = 404;
            answer = "{}";
        } else if (!signOk(exchange, body)) {
            line += " bad sign";
            status = 403;
            answer = "{}";
        } else {
            answer = path.endsWith("GetAdParam") ? "{\"a\": " + flag + "}" : "{}";
        }
        System.out.println(line);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private boolean signOk(HttpExchange exchange, String body) {
        String text = exchange.getRequestHeaders().getFirst("MsgTime") + exchange.getRequestHeaders().getFirst("Game")
            + secretKey + body;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).equals(exchange.getRequestHeaders().getFirst("Sign"));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
