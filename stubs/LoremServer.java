// Stand-in for the outside lorem ipsum generator that the service calls at app.lorem-base-url:
// a JDK-only server that makes random lorem text. Run: java stubs/LoremServer.java [port] (8081)
// GET /api/?type=word|paragraph&length=N&startLorem=true|false answers
// {"text": ..., "params": {"type": ..., "length": ..., "startLorem": ...}}.

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.StringJoiner;

/**
 * Parses the raw query into a map, taking each value as the decoded text between the first and
 * second equals sign, then builds words or paragraphs from the fixed word list and one shared
 * Random and writes the JSON by hand, escaping only backslashes, quotes and newlines. Any type but
 * word gives paragraphs, and a missing length gives one.
 */
public class LoremServer {
  private static final String[] WORDS = ("lorem ipsum dolor sit amet consectetur adipiscing elit"
      + " sed do eiusmod tempor incididunt ut labore et dolore magna aliqua enim ad minim veniam"
      + " quis nostrud exercitation ullamco laboris nisi aliquip ex ea commodo consequat").split(" ");
  private static final Random RANDOM = new Random();

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
    HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
    server.createContext("/api/", exchange -> {
      Map<String, String> query = new HashMap<>();
      String rawQuery = exchange.getRequestURI().getRawQuery();
      for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
        String[] keyValue = (pair + "=").split("=", 3);
        query.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
      }
      String type = query.get("type");
      int length = query.containsKey("length") ? Integer.parseInt(query.get("length")) : 1;
      boolean startLorem = Boolean.parseBoolean(query.get("startLorem"));
      String text = "word".equals(type) ? words(length, startLorem) : paragraphs(length, startLorem);
      byte[] body = ("{\"text\": " + json(startLorem ? text.replaceFirst("^l", "L") : text)
          + ", \"params\": {\"type\": " + json(type) + ", \"length\": " + json(query.get("length"))
          + ", \"startLorem\": " + json(query.get("startLorem")) + "}}")
          .getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
  }

  /** n random words; "lorem ipsum" first when startLorem. */
  static String words(int n, boolean startLorem) {
    StringJoiner words = new StringJoiner(" ");
    for (int i = 0; i < n; i++) {
      words.add(WORDS[startLorem && i < 2 ? i : RANDOM.nextInt(WORDS.length)]);
    }
    return words.toString();
  }

  /** n paragraphs of four to seven sentences, one a line. */
  static String paragraphs(int n, boolean startLorem) {
    StringJoiner paragraphs = new StringJoiner("\n");
    for (int p = 0; p < n; p++) {
      StringJoiner sentences = new StringJoiner(" ");
      for (int s = 4 + RANDOM.nextInt(4); s > 0; s--) {
        String sentence = words(5 + RANDOM.nextInt(8), startLorem && p == 0 && sentences.length() == 0);
        sentences.add(Character.toUpperCase(sentence.charAt(0)) + sentence.substring(1) + ".");
      }
      paragraphs.add(sentences.toString());
    }
    return paragraphs.toString();
  }

  static String json(String value) {
    return value == null ? "null"
        : "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
  }
}
