package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the game's own web servers whose URLs Lua hands in (uploads, HttpPost, downloads),
 * on 127.0.0.1. /upload takes a form (kept in {@link #received}) and answers {"saved":N} with the
 * body's size; /echo answers the posted body; /files/NAME serves a file put with {@link #serve},
 * honouring Range requests, and holds back all past its first half while a hold is set.
 */
public class GameFileServer {
	public final StandInServer server;
	public final List<String> received = new ArrayList<String>();
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private volatile CountDownLatch hold;

	public GameFileServer() throws IOException {
		server = new StandInServer().add("/upload", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				byte[] body = StandInServer.body(ex);
				synchronized (received) {
					received.add(ex.getRequestMethod() + " " + new String(body, StandardCharsets.ISO_8859_1));
				}
				StandInServer.json(ex, "{\"saved\":" + body.length + "}");
			}
		}).add("/echo", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				StandInServer.reply(ex, 200, "text/plain; charset=utf-8", StandInServer.body(ex));
			}
		}).add("/files/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serveFile(ex);
			}
		}).start();
	}

	public String url(String path) {
		return "http://" + server.address() + path;
	}

	public void serve(String name, byte[] content) {
		files.put(name, content);
	}

	/** Until release(), a download stops after the first half of a file. */
	public void hold() {
		hold = new CountDownLatch(1);
	}

	public void release() {
		CountDownLatch h = hold;
		hold = null;
		if (h != null) {
			h.countDown();
		}
	}

	private void serveFile(HttpExchange ex) throws IOException {
		byte[] file = files.get(ex.getRequestURI().getPath().substring("/files/".length()));
		if (file == null) {
			StandInServer.reply(ex, 404, "text/plain", new byte[0]);
			return;
		}
		int from = 0;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null && range.startsWith("bytes=")) {
			from = Integer.parseInt(range.substring(6, range.indexOf('-')));
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
		}
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(range == null ? 200 : 206, file.length - from);
		try {
			int half = file.length / 2;
			if (from < half) {
				ex.getResponseBody().write(file, from, half - from);
				ex.getResponseBody().flush();
				CountDownLatch h = hold;
				if (h != null) {
					h.await();
				}
				from = half;
			}
			ex.getResponseBody().write(file, from, file.length - from);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			// the app stopped reading
		}
		ex.close();
	}

	public void stop() {
		release();
		server.stop();
	}
}
