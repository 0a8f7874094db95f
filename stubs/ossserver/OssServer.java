package ossserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the object storage server (Aliyun OSS), for runs and tests on this machine: it serves
 * a folder as one bucket at an IP endpoint, http://127.0.0.1:port: the real OSS SDK sends such an
 * endpoint the bucket's requests with no bucket in the path, and names the bucket in the Host header.
 * GET /?prefix=&delimiter= lists objects (OSS's ListBucketResult XML); GET /key gets an object, and
 * answers 403 once a presigned URL's Expires has passed. Signatures are not checked. The SDK leaves
 * the port out of presigned URLs, so those reach this server only on port 80.
 */
public final class OssServer {
    private final HttpServer server;
    private final File root;

    private OssServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static OssServer start(File root, int port) throws IOException {
        return new OssServer(root, port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The method is never checked, so PUT, DELETE and HEAD are answered as GET, and errors are
     * plain text, where OSS acts on each method and answers errors with an XML Error body the SDK
     * reads its code from.
     */
    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
        }
        String path = exchange.getRequestURI().getPath();
        File file = new File(root, path);
        if (query.containsKey("Expires") && Long.parseLong(query.get("Expires")) < Instant.now().getEpochSecond()) {
            send(exchange, 403, "text/plain", "expired".getBytes(StandardCharsets.UTF_8));
        } else if ("/".equals(path)) {
            send(exchange, 200, "application/xml", list(query).getBytes(StandardCharsets.UTF_8));
        } else if (file.isFile()) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "no such object".getBytes(StandardCharsets.UTF_8));
        }
    }

    private String list(Map<String, String> query) throws IOException {
        String prefix = query.getOrDefault("prefix", "");
        String delimiter = query.getOrDefault("delimiter", "");
        List<String> keys = new ArrayList<>();
        try (java.util.stream.Stream<java.nio.file.Path> walk = Files.walk(root.toPath())) {
            walk.filter(Files::isRegularFile)
                    .map(p -> root.toPath().relativize(p).toString().replace(File.separatorChar, '/'))
                    .filter(key -> key.startsWith(prefix))
                    .sorted()
                    .forEach(keys::add);
        }
        StringBuilder contents = new StringBuilder();
        TreeSet<String> commonPrefixes = new TreeSet<>();
        for (String key : keys) {
            int cut = delimiter.isEmpty() ? -1 : key.indexOf(delimiter, prefix.length());
            if (cut >= 0) {
                commonPrefixes.add(key.substring(0, cut + delimiter.length()));
                continue;
            }
            File file = new File(root, key);
            // The ETag is the key's hash code; OSS derives it from the object's content.
            contents.append("<Contents><Key>").append(escape(key)).append("</Key><LastModified>")
                    .append(Instant.ofEpochMilli(file.lastModified())).append("</LastModified><ETag>\"")
                    .append(Integer.toHexString(key.hashCode())).append("\"</ETag><Size>")
                    .append(file.length()).append("</Size></Contents>");
        }
        for (String common : commonPrefixes) {
            contents.append("<CommonPrefixes><Prefix>").append(escape(common)).append("</Prefix></CommonPrefixes>");
        }
        // marker and max-keys are ignored and IsTruncated is always false; OSS pages its listings,
        // at most 1000 keys a page.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult><Name>" + escape(root.getName())
                + "</Name><Prefix>" + escape(prefix) + "</Prefix><Marker></Marker><MaxKeys>1000</MaxKeys><Delimiter>"
                + escape(delimiter) + "</Delimiter><IsTruncated>false</IsTruncated>" + contents + "</ListBucketResult>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
