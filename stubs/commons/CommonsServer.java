// Stand-in for Wikimedia Commons (upload.wikimedia.org and commons.wikimedia.org/w/thumb.php), so
// the app's image downloads run offline: a local HTTP proxy that serves the image files stored in a
// folder and scales them for thumb.php. useAsProxy() points the JVM's HTTP proxy setting at it.
package commons;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

public final class CommonsServer {

    private final File dir;
    private final HttpServer server;

    private CommonsServer(File dir, HttpServer server) {
        this.dir = dir;
        this.server = server;
    }

    /** Serves the image files in dir (null means stubs/commons/files) on 127.0.0.1. */
    public static CommonsServer start(File dir) throws IOException {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        CommonsServer commons = new CommonsServer(dir != null ? dir : new File("stubs/commons/files"), http);
        http.createContext("/", commons::handle);
        http.start();
        return commons;
    }

    /** Sends this JVM's plain HTTP requests here; the proxy gets the absolute URL of each. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getRawPath();
            byte[] body = null;
            if ("upload.wikimedia.org".equals(uri.getHost()) && path.startsWith("/wikipedia/commons/")) {
                body = upload(path.substring("/wikipedia/commons/".length()).split("/"));
            } else if ("commons.wikimedia.org".equals(uri.getHost()) && "/w/thumb.php".equals(path)) {
                body = thumb(uri.getRawQuery());
            }
            if (body == null) {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            } else {
                exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The stored file named by "<m0>/<m0m1>/<name>", where m is the MD5 hex of the name. */
    private byte[] upload(String[] parts) throws IOException {
        // Only the three-part original path is served; the thumb/ paths that Commons also serves
        // under this prefix get 404 here.
        if (parts.length != 3) {
            return null;
        }
        String name = URLDecoder.decode(parts[2], StandardCharsets.UTF_8);
        File file = stored(name);
        String hash = md5Hex(name);
        if (file == null || !parts[0].equals(hash.substring(0, 1)) || !parts[1].equals(hash.substring(0, 2))) {
            return null;
        }
        return Files.readAllBytes(file.toPath());
    }

    /** The stored file named by f, scaled to width pixels wide. */
    private byte[] thumb(String query) throws IOException {
        String name = null;
        int width = 0;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), StandardCharsets.UTF_8);
            if (pair.startsWith("f=")) {
                name = value;
            } else if (pair.startsWith("width=") && value.matches("[0-9]{1,5}")) {
                width = Integer.parseInt(value);
            }
        }
        File file = stored(name);
        if (file == null || width == 0) {
            return null;
        }
        BufferedImage source = ImageIO.read(file);
        int height = Math.max(1, Math.round((float) width * source.getHeight() / source.getWidth()));
        // An RGB canvas drops transparency, so PNG thumbnails lose their alpha, unlike Commons
        // thumbnails, which keep it.
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        scaled.createGraphics().drawImage(source, 0, 0, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, name.toLowerCase().endsWith(".png") ? "png" : "jpeg", out);
        return out.toByteArray();
    }

    /** The file of that name directly in the folder, or null. */
    private File stored(String name) {
        if (name == null || name.contains("/")) {
            return null;
        }
        File file = new File(dir, name);
        return file.isFile() ? file : null;
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
