package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the servers that the code talks to over HTTP (they can't be reached here): one HTTP
 * server on 127.0.0.1 at a free port, to which each part adds the paths it answers. start() points
 * the project's setting (system property "wdj.server") at it.
 */
public class StandInServer {
	private final HttpServer server;
	private String replaced;

	public StandInServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setExecutor(Executors.newCachedThreadPool());
	}

	/** Answers every request whose path starts with path. */
	public StandInServer add(String path, HttpHandler handler) {
		server.createContext(path, handler);
		return this;
	}

	public StandInServer start() {
		server.start();
		replaced = System.setProperty("wdj.server", address());
		return this;
	}

	public void stop() {
		if (replaced == null) {
			System.clearProperty("wdj.server");
		} else {
			System.setProperty("wdj.server", replaced);
		}
		server.stop(0);
	}

	public String address() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public static byte[] body(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** The query's parameters, then those of a form-encoded body. */
	public static Map<String, String> params(HttpExchange ex, byte[] body) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), params);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body, StandardCharsets.UTF_8), params);
		}
		return params;
	}

	private static void parse(String query, Map<String, String> into) throws IOException {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	public static void reply(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void json(HttpExchange ex, String json) throws IOException {
		reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
	}
}
