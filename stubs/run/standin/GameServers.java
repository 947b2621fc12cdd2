package standin;

/**
 * The servers the game's start talks to, for the README run and the game shell's tests: one
 * stand-in HTTP server on 127.0.0.1 with the SDK server (which knows the game's app key and
 * secret from the manifest) and the account server, started once; start() points the setting at it again.
 */
public class GameServers {
	public static final long APP_KEY = 100000001L;
	public static final String SECRET = "lordland-wdj-secret";
	private static StandInServer sServer;

	public static synchronized StandInServer start() throws Exception {
		if (sServer == null) {
			sServer = new StandInServer();
			SdkServer.addTo(sServer);
			AccountServer.addTo(sServer);
			SdkServer.addApp(APP_KEY, SECRET);
			sServer.start();
		}
		System.setProperty("wdj.server", sServer.address());
		return sServer;
	}
}
