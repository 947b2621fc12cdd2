/*
 * Connects the game's Lua side to the WandouGames SDK client for login, logout, friend lists,
 * invites and leaderboard scores. init takes the shared client from GameApp and maps HandMachine
 * events 210 and 212 to login and logout. login stores the Lua callback key in mKey. It then works
 * on a new thread: if a player is already signed in it reads that player's token, otherwise it
 * runs the SDK login and verifies the returned token. The outcome reaches Lua as a JSON string
 * through onLoginSuccessed, or as a cancel through onLoginCancelled. Share, pay and friends return
 * 0 and do nothing.
 */
package com.lanveria.entry.wandoujia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.lanveria.application.GameApp;
import com.lanveria.entity.common.IThirdPartySdk;
import com.lanveria.entity.common.utils.JsonUtil;
import com.lanveria.entity.core.HandMachine;
import com.lanveria.made.AppActivity;
import com.lanveria.made.AppGame;
import com.lanveria.made.Utility;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnInviteFinishedListener;
import com.brarofen.mariosdk.api.callback.OnLoginFinishedListener;
import com.brarofen.mariosdk.api.callback.OnLogoutFinishedListener;
import com.brarofen.mariosdk.api.callback.OnMessageReceivedListener;
import com.brarofen.mariosdk.api.callback.WandouAccountListener;
import com.brarofen.mariosdk.api.model.LoginFinishType;
import com.brarofen.mariosdk.api.model.LogoutFinishType;
import com.brarofen.mariosdk.api.model.MessageEntity;
import com.brarofen.mariosdk.api.model.UnverifiedPlayer;
import com.brarofen.mariosdk.api.model.WandouPlayer;
import com.brarofen.mariosdk.api.model.result.InviteResult;

import java.util.List;
import java.util.TreeMap;

public class WandoujiaL implements IThirdPartySdk,OnMessageReceivedListener{
	private static WandoujiaL mInstance = null;
	private final static String TAG = WandoujiaL.class.getSimpleName();

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static WandoujiaL instance() {
		if (mInstance == null) {
			mInstance = new WandoujiaL();
		}
		return mInstance;
	}

	/**
	 * Holds the Lua callback key of the latest login call; a second login before the first
	 * finishes overwrites it, so both results go to the newer key.
	 */
	private String mKey;
	/**
	 * Set in onLoginSuccessed and read later by the runnable on the Lua thread, so it holds the
	 * most recent login result.
	 */
	private String mResult;
	private String mAccessToken;

	/**
	 * 豌豆夹参数
	 */
	private static final long APP_KEY = 0L;
	private static final String SECURITY_KEY = "YOUR_SECURITY_KEY";
	private static final int GOLD_RANK_ID = 0;
	
	private static WandouGames wandouGames;

	private WandouAccountListener wandouAccountListener = new WandouAccountListener() {

		@Override
		public void onLoginSuccess() {
			Log.i(TAG, "login success");
			Activity context = AppActivity.mActivity;
			// Runs on the UI thread, and its only effect is logging the player's avatar.
			context.runOnUiThread(new Runnable() {
				public void run() {
					Log.i(TAG, "头像地址:" + wandouGames.getCurrentPlayerInfo().getAvatar());
				}
			});
		}

		@Override
		public void onLoginFailed(int errorCode, String errorMessage) {

			Log.i(TAG, "login failed! errorCode: " + errorCode + ", errorMessage: " + errorMessage);
		}

		@Override
		public void onLogoutSuccess() {

			Log.i(TAG, "logout success!");
		}
	};

	public void init() {
		initGameClient();

		// 登录事件
		HandMachine.getHandMachine().addEventListener(210, new HandMachine.EventFunc() {

			@Override
			public void run(Object arg) {
				// The event argument is cast to String and passed as data, which login does not
				// use.
				login("WandoujiaLogin", (String) arg);
			}
		});
		// 登出事件
		HandMachine.getHandMachine().addEventListener(212, new HandMachine.EventFunc() {

			@Override
			public void run(Object arg) {
				logout("WandoujiaLogout", "");
			}
		});
	}

	private void saveWandoujiaLoginStatus() {
		// Does nothing until a login has stored a token in mAccessToken.
		if (mAccessToken != null) {
			SharedPreferences pref = AppActivity.mActivity.getSharedPreferences("wandoujiaLogin", AppActivity.mActivity.MODE_PRIVATE);

			SharedPreferences.Editor editor = pref.edit();
			editor.putString("access_token", mAccessToken);
			editor.clear();
			editor.commit();
		}
	}

	private void clearWandoujiaLoginStatus() {
		SharedPreferences pref = AppActivity.mActivity.getSharedPreferences("wandoujiaLogin", AppActivity.mActivity.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}

	private void onLoginSuccessed(String token, String uid, String nickname, String avator) {
		// A TreeMap keeps the keys sorted: name, pic, sitemid, token.
		TreeMap<String, Object> map = new TreeMap<String, Object>();

		map.put("name", nickname);
		map.put("sitemid", uid);
		map.put("pic", avator);
		map.put("token", token);

		mResult = new JsonUtil(map).toString();

		Utility.instance.hideLoading();
		saveWandoujiaLoginStatus();
		// The callback runs on the Lua thread with the result under the key saved when login was
		// called.
		AppActivity.mActivity.runOnLuaThread(new Runnable() {

			@Override
			public void run() {
				HandMachine.getHandMachine().luaCallEvent(mKey, mResult);
			}
		});

	}

	/** A login that ends without a verified player: loading hides and Lua's call is cancelled. */
	private void onLoginCancelled() {
		Utility.instance.hideLoading();
		HandMachine.getHandMachine().luaCallEventCancel(mKey);
	}

	private void initGameClient() {
		wandouGames = GameApp.getWandouGames();
		wandouGames.addWandouAccountListener(wandouAccountListener);
		// SDK logging follows the app's debug flag.
		if(AppActivity.isDebug()){
			wandouGames.setLogEnabled(true);
		}
		else{
			wandouGames.setLogEnabled(false);
		}
		wandouGames.registerMessageListener(this);
	}

	/**
	 * 登录豌豆荚，uid、token通过lua回调返回
	 * 
	 */
	@Override
	public int login(String key, String data) {
		// Covers login arriving before init. The second null check handles GameApp still returning
		// no client; Lua then gets -1 and no callback.
		if(wandouGames==null){
			initGameClient();
		}
		mKey = key;
		if(wandouGames==null){
			Toast.makeText(AppActivity.mActivity, "登录失败，请重新登录!", Toast.LENGTH_LONG).show();
			return -1;
		}
		// An already signed-in player is reused without the SDK login screen.
		if (wandouGames.isLoginned()) {
			new Thread(new Runnable() {
				public void run() {
					try {
						// The player id must parse as a long. If it does not, the stack trace is
						// printed and neither success nor cancel is sent to Lua.
						String token = wandouGames.getToken(Long.parseLong(wandouGames.getCurrentPlayerInfo().getId()));
						String uid = wandouGames.getCurrentPlayerInfo().getId();
						String avator = wandouGames.getCurrentPlayerInfo().getAvatar();
						String nickname = wandouGames.getCurrentPlayerInfo().getNick();

						// A null token or null uid is reported to Lua as a cancel.
						if (token != null && uid != null) {
							mAccessToken = token;
							onLoginSuccessed(token, uid, nickname, avator);
						} else {
							onLoginCancelled();
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}).start();
		} else {

			wandouGames.login(new OnLoginFinishedListener() {

				@Override
				public void onLoginFinished(LoginFinishType loginFinishType, final UnverifiedPlayer unverifiedPlayer) {
					if (unverifiedPlayer != null) {
						new Thread(new Runnable() {
							@Override
							public void run() {
										String token = unverifiedPlayer.getToken();
										String uid = unverifiedPlayer.getId();
										String avator = wandouGames.getCurrentPlayerInfo().getAvatar();
										String nickname = wandouGames.getCurrentPlayerInfo().getNick();
										
										// mAccessToken is set before the verification outcome is
										// checked; only bVerify decides between success and
										// cancel.
										boolean bVerify = wandouGames.verifyToken(unverifiedPlayer.getId(), unverifiedPlayer.getToken());
										mAccessToken = token;
										Log.i(TAG, "uid is = "+uid);
										Log.i(TAG, "nickname is = "+nickname);
										Log.i(TAG, "avator is = "+avator);
										Log.i(TAG, "verify result is = "+bVerify);
										if(bVerify)
											onLoginSuccessed(token, uid, nickname, avator);
										else
											onLoginCancelled();
							}
						}).start();
					} else {
						onLoginCancelled();
					}
				}
			});
		}
		// Returns 0 once the login has started, before any result is known.
		return 0;
	}

	@Override
	public int Share(String key, String data) {
		return 0;
	}

	@Override
	public int pay(String key, String data) {
		return 0;
	}

	@Override
	public int friends(String key, String data) {
		return 0;
	}

	@Override
	public int logout(String key, String data) {
		Log.i(TAG, "wandoujia logout------------");

		// Stored login preferences are cleared only inside the SDK's logout callback.
		wandouGames.logout(new OnLogoutFinishedListener() {

			@Override
			public void onLoginFinished(LogoutFinishType logoutFinishType) {
				Log.i(TAG, logoutFinishType.toString());
				// clear wandoujia login status
				clearWandoujiaLoginStatus();
			}
		});

		return 0;
	}

	public String getFriendsList() {
		// Stays empty when no player is signed in or the SDK returns no list.
		String friendIds="";
		if (wandouGames!=null&&wandouGames.isLoginned()) {
			// Requests at most 20 friends, starting at offset 0.
			List<WandouPlayer> wandouPlayers = wandouGames.getFriends(0, 20);
			if (wandouPlayers!=null) {
				for (int i = 0; i < wandouPlayers.size(); i++) {
					if (i==0) {
						friendIds = wandouPlayers.get(i).getId();

					}
					else{
						// Each id is put in front of the ones before it, so friends a, b, c give
						// "c,b,a".
						friendIds = wandouPlayers.get(i).getId()+","+friendIds;
					}

				}
				return friendIds;
			}
			
		}
		return friendIds;
	}

	public void inviteFriends(){
		if(wandouGames!=null&&wandouGames.isLoginned()){
			// The number of invited friends is only logged.
			wandouGames.startInviteActivity(new OnInviteFinishedListener() {
				@Override
				public void onInviteFinished(InviteResult inviteResult) {
					Log.i(TAG, "onInviteFinished - inviteeCount: " + inviteResult.getInviteeCount());
				}
			});		
		}
		else{
			Toast.makeText(AppActivity.mActivity, "很遗憾，豌豆荚账号登录才能邀请好友！", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 上传分数到豌豆荚排行榜
	 * 
	 * @param score 分数
	 */
	public void submitScore(int score){
		// Scores are dropped silently when no player is signed in.
		if (wandouGames!=null&&wandouGames.isLoginned()) {
			wandouGames.submitScore(GOLD_RANK_ID, score);
		}
	}
	
	@Override
	public void onMessageReceived(MessageEntity messageEntity) {
		// Shows the received message's content in a long toast.
		Toast.makeText(AppGame.mActivity, "test豌豆荚发来消息:"+messageEntity.getMessageContent(), Toast.LENGTH_LONG).show();
	}
}
