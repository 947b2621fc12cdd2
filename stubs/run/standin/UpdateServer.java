package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the billing vendor's update server (pay.vendor.example and its download host
 * dl.vendor.example), on a StandInServer: POST /pay/config/update answers the latest published
 * companion-app release as {version, url}, and GET /files/phoenix/latest/client.apk serves that
 * release's APK. Nothing is published until publish() is called (then both answer 404).
 */
public class UpdateServer {
	static final String APK_URL = "http://dl.vendor.example/files/phoenix/latest/client.apk";

	private volatile String version;
	private volatile byte[] apk;
	/** The parameters of the last update check. */
	public volatile Map<String, String> lastCheck;

	public UpdateServer(StandInServer server) {
		server.add("/pay/config/update", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				lastCheck = StandInServer.params(ex, StandInServer.body(ex));
				if (version == null) {
					StandInServer.reply(ex, 404, "text/plain", new byte[0]);
					return;
				}
				StandInServer.json(ex, "{\"version\":\"" + version + "\",\"url\":\"" + APK_URL + "\"}");
			}
		});
		server.add("/files/phoenix/latest/client.apk", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				StandInServer.body(ex);
				if (apk == null) {
					StandInServer.reply(ex, 404, "text/plain", new byte[0]);
				} else {
					StandInServer.reply(ex, 200, "application/vnd.android.package-archive", apk);
				}
			}
		});
	}

	public void publish(String version, byte[] apk) {
		this.apk = apk;
		this.version = version;
	}
}
