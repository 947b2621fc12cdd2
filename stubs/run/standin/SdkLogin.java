package standin;

import com.google.gson.Gson;
import com.brarofen.account.AccountSettings;
import com.brarofen.account.dto.AccountBean;
import com.brarofen.account.listener.IAccountListener;
import com.brarofen.account.util.AccountUtils;
import com.brarofen.mariosdk.manager.AccountManager;

/**
 * Test side: logs a player of the SDK server stand-in in on this device the way the account
 * library's login screen does it: the auth cookie and the account are stored in AccountSettings,
 * then the SDK's account helper is told of the login (which syncs the SDK's AccountStore).
 * Call it on the main thread after the SDK is created.
 */
public class SdkLogin {

	/** Logs a new player with this nickname in. */
	public static SdkServer.Player logIn(String nick) {
		return logIn(SdkServer.accounts().add(nick, "http://avatar.example/" + nick + ".png"));
	}

	public static SdkServer.Player logIn(SdkServer.Player player) {
		String nick = player.nick;
		AccountSettings.setAuthToken(player.auth);
		AccountBean bean = new Gson().fromJson("{\"uid\":" + player.uid + ",\"nick\":\"" + nick
				+ "\",\"avatar\":\"" + player.avatar + "\",\"username\":\"" + nick
				+ "\",\"registerSource\":\"TELEPHONE\",\"complete\":true}", AccountBean.class);
		AccountUtils.saveAccount(bean, "password-" + nick);
		AccountManager.getInstance().getAccountHelper().onLogin(bean, IAccountListener.LoginType.LOGIN);
		return player;
	}
}
