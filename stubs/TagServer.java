/*
 * Stand-in for the Spanish tagging server that RESTManager calls, which can't be had here.
 * GET /tag-spanish-json.php?text=... answers a JSON array with one {"word","pos","lemma"} for each
 * word, number and punctuation mark of the text. Its own simple rules: pos NUM for a number,
 * PUNCT for a punctuation mark, VERB for a word ending in -ar, -er or -ir, NOUN for any other word
 * (the tags assets/types.csv maps); the lemma is the lower-cased word.
 * Start: java stubs/TagServer.java [port]   (8089 by default, where URL_REST_SERVER points)
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TagServer {

    private static final Pattern TOKEN = Pattern.compile("\\d+|\\p{L}+|\\S");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Tagging stand-in listening on http://localhost:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/tag-spanish-json.php", exchange -> {
            String text = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String param : query == null ? new String[0] : query.split("&")) {
                if (param.startsWith("text=")) {
                    text = URLDecoder.decode(param.substring(5), StandardCharsets.UTF_8);
                }
            }
            byte[] body = tag(text).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static String tag(String text) {
        StringBuilder json = new StringBuilder("[");
        Matcher token = TOKEN.matcher(text);
        while (token.find()) {
            String word = token.group();
            String lemma = word.toLowerCase(new Locale("es"));
            String pos = Character.isDigit(word.charAt(0)) ? "NUM"
                    : !Character.isLetter(word.charAt(0)) ? "PUNCT"
                    : lemma.matches(".*[aei]r") ? "VERB" : "NOUN";
            json.append(json.length() > 1 ? "," : "").append("{\"word\":").append(quote(word))
                    .append(",\"pos\":\"").append(pos).append("\",\"lemma\":").append(quote(lemma)).append("}");
        }
        return json.append("]").toString();
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
