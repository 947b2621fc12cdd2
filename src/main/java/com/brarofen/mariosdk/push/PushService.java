/*
 * Runs the long-lived push connection and the periodic check for pending messages. Every start
 * reads the keep-connection preference to decide whether to open a CloudClient connection.
 * handleIntent then starts a check timer, re-arms the alarm that restarts this service, and,
 * network permitting, creates a PendingFetcher and requests auth. Connection events reach a
 * listener that holds the service weakly: it logs in on connect and reconnects on disconnect.
 * Server responses either redirect the connection or pass push JSON to a PushEntityHandler.
 */
package com.brarofen.mariosdk.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.brarofen.account.AccountSettings;
import com.brarofen.base.config.ServerSetting;
import com.brarofen.base.utils.NetworkUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.cloud.CloudClient;
import com.brarofen.cloud.command.Command;
import com.brarofen.cloud.command.CommandListener;
import com.brarofen.cloud.command.LoginCommand;
import com.brarofen.cloud.protocol.CommandResponse;
import com.brarofen.cloud.protocol.ErrorCode;
import com.brarofen.cloud.protocol.KeyValue;
import com.brarofen.cloud.protocol.LongValue;
import com.brarofen.mariosdk.manager.AccountManager;
import com.brarofen.mariosdk.utils.AlarmScheduler;
import com.brarofen.mariosdk.utils.DebugLogger;
import com.brarofen.push.handler.PushEntityHandler;
import com.brarofen.push.pending.PendingFetcher;
import com.brarofen.udid.UDIDUtil;
import com.squareup.wire.Wire;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.jboss.netty.channel.Channel;

public class PushService extends Service implements Command.Callback {
  private static final String TAG = "PushService";
  /**
   * The action for this service's own repeating alarm, used both to schedule it and to check
   * whether it is already scheduled.
   */
  private static final String ALARM_ACTION = "ALARM_ACTION";
  /**
   * Sent to mainHandler by OfflinePushCallback after a pending fetch reports back.
   */
  static final int CHECK_MESSAGE = 1000;
  private final Handler mainHandler = new PushServiceHandler(this);
  private CountDownTimer countDownTimer;
  /**
   * Set by handleConnect and cleared in onDestroy. A non-null value makes handleConnect return
   * early, so only one client exists per service lifetime.
   */
  private CloudClient cloudClient;
  /**
   * Together with countDownTimer, marks a check cycle as in progress, so later start intents are
   * only logged. Both are reset in onDestroy.
   */
  PendingFetcher offlinePushFetcher;
  private PushEntityHandler pushEntityHandler;
  /**
   * Kept so the previous registration can be removed from AccountManager before a new one is
   * added, and again on destroy.
   */
  private AuthResultCallback authCallback;

  Integer retryCounter = 1;
  boolean connecting = false;
  private String action;
  /**
   * Built once from the client's host and port. The CT_RECONNECT branch changes its target and
   * delay, and onDisconnected asks it to reconnect.
   */
  ReconnectManager connection;

  @Override
  public IBinder onBind(Intent intent) {
    // Returns null, so the service cannot be bound; it is driven only by start intents.
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The connection is opened only when keep-connection is set. The check cycle in handleIntent
    // runs on every start either way.
    if (PushPreferences.isKeepConnection(this)) {
      DebugLogger.log(TAG, "keep connection");
      handleConnect();
    }
    handleIntent(intent);
    // START_STICKY has the system recreate the service after it is killed, possibly with a null
    // intent, which handleIntent tolerates.
    return START_STICKY;
  }

  private void handleConnect() {
    DebugLogger.log(TAG, "Push service " + "handleConnect");

    if (cloudClient != null) {
      DebugLogger.log(TAG, "service already running");
      return;
    }

    DebugLogger.log(TAG, "service start run");
    if (cloudClient == null) {
      cloudClient =
          new CloudClient(ServerSetting.host("command-directory.services.example"), 10482,
              new CloudConnectionListener(this), new HeartbeatIdleHandler(this));
      cloudClient.setIdleTimeout(300);
      cloudClient.connect(false);
      DebugLogger.log(TAG, "cloud client start connect");
    }
    if (connection == null) {
      // The old and new host and port start out the same, all taken from the client just created.
      connection =
          new ReconnectManager(cloudClient.getBootstrap(), cloudClient.getHost(),
              cloudClient.getPort(), cloudClient.getHost(), cloudClient.getPort());
    }

    // Server pushes go through this handler and a MarioPushProcessor of their own, separate from
    // the handler the pending fetch uses.
    pushEntityHandler = new PushEntityHandler(this, new MarioPushProcessor());
    DebugLogger.log(TAG, "Push service " + "end handleConnect");
  }

  /**
   * Holds the service only weakly, so a pending network callback does not keep a destroyed service
   * alive. Each callback fetches the service and logs instead of acting if it is gone.
   */
  static class CloudConnectionListener implements CommandListener {
    private WeakReference<PushService> serviceRef;

    public CloudConnectionListener(PushService service) {
      serviceRef = new WeakReference<PushService>(service);
    }

    @Override
    public void onConnected(Channel channel) {
      PushService service = serviceRef.get();
      DebugLogger.log(TAG, "push service has connected");
      if (service == null) {
        DebugLogger.log(TAG, "on connected but service is null, BUG if you see this");
      } else {
        // Logging in is the first thing done on each new channel.
        service.authenticate(channel);
      }
    }

    @Override
    public void onDisconnected(Channel channel) {
      PushService service = serviceRef.get();
      if (service == null) {
        DebugLogger.log(TAG, "on Disconnected but service is null, BUG if you see this");
      } else {
        DebugLogger.log(TAG, "push service has disconnected");
        // Every drop leads to a reconnect attempt through ReconnectManager; onDestroy clears that
        // manager's running flag.
        service.connection.scheduleReconnect();
      }

    }

    @Override
    public void onResponse(Channel channel, CommandResponse message) {
      PushService service = serviceRef.get();
      if (service == null) {
        DebugLogger.log(TAG, "on messageReceived but service is null, BUG if you see this");
        return;
      } else {
        DebugLogger.log(TAG, "message is come " + message.toString());
      }
      switch (message.type) {
        case CT_RECONNECT:
          // A redirect needs both values. An empty host, or one without a colon, leaves the
          // connection unchanged.
          String host = "";
          long waitTime = 0;

          try {
            for (KeyValue item : message.items) {
              switch (item.key) {
                case KEY_RECONNECT_SERVER:
                  // The server address arrives as UTF-8 text in the form host:port.
                  host = new String(item.value.toByteArray(), "utf-8");
                  DebugLogger.log(TAG, host);
                  break;
                case KEY_WAIT_TIME:
                  // The wait time arrives as a protobuf LongValue, decoded with Wire.
                  waitTime = new Wire().parseFrom(item.value.toByteArray(), LongValue.class).value;
                  DebugLogger.log(TAG, "waitTime for : " + waitTime);
                  break;
              }
            }
          } catch (Exception e) {
            DebugLogger.log(TAG, "message has exception " + e.toString());
            e.printStackTrace();
          }
          // For example, a value of abc:5222 with a waitTime of 3000 splits into host abc and port
          // 5222, and the retry delay becomes 3000.
          if (waitTime >= 0 && !TextUtils.isEmpty(host) && host.contains(":")) {
            String[] info = host.split(":");
            String realHost = info[0];
            int realPort = Integer.parseInt(info[1]);
            service.connection.setHost(realHost);
            service.connection.setPort(realPort);
            service.connection.setRetryDelay(waitTime);
            // Host, port and delay are set before the close, so the reconnect that follows uses
            // the new values.
            channel.close();
          }
          break;
        case CT_PUSH:
          for (KeyValue item : message.items) {
            switch (item.key) {
              // Each push item is UTF-8 JSON handed to the handler built in handleConnect. A bad
              // item is logged, and the loop moves on to the next one.
              case KEY_PUSH_ITEM:
                try {
                  String json = new String(item.value.toByteArray(), "utf-8");
                  service.pushEntityHandler.handleJson(json);
                } catch (UnsupportedEncodingException e) {
                  DebugLogger.log(TAG, e.getMessage());
                } catch (PushEntityHandler.UnknownPushEntityFormatException e) {
                  DebugLogger.log(TAG, e.getMessage());
                }
                break;
            }
          }
          break;
      }
    }
  }

  /**
   * Writes a LoginCommand carrying the device UDID, an empty string, the device model (empty if
   * unknown) and the app version, with this service as its callback. It then swaps in a fresh
   * AuthResultCallback for this channel and asks AccountSettings for auth.
   */
  private void authenticate(Channel channel) {
    LoginCommand command =
        new LoginCommand(getApplicationContext(), UDIDUtil.getUDID(getApplicationContext()),

        "", TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL,

        SystemUtil.getVersionName(getApplicationContext()), PushService.this);
    channel.write(command);
    // Removing the old callback first keeps only one registered across reconnects.
    AccountManager.getInstance().removeLoginListener(authCallback);
    authCallback = new AuthResultCallback(this, channel);
    AccountManager.getInstance().addLoginListener(authCallback);
    AccountSettings.getAuth(authCallback);
  }

  @Override
  public void onSuccess(Channel channel) {
    DebugLogger.log(TAG, "super connect login success");
  }

  @Override
  public void onError(Channel channel, ErrorCode errorCode) {
    DebugLogger.log(TAG, "super connect login failure " + errorCode);
  }

  /**
   * Schedules a start 6000 ms ahead with the given action, unless an ALARM_ACTION alarm already
   * exists.
   */
  public static void startAlarmService(Context ctx, String action) {
    if (AlarmScheduler.isServiceScheduled(ctx, PushService.class, ALARM_ACTION)) {
      DebugLogger.log(TAG, "Alarm service has been set");
    } else {
      AlarmScheduler.scheduleAlarm(ctx, 6000L, PushService.class, action,
          false);
      DebugLogger.log(TAG, "Alarm service will be start after one minute");
    }
  }

  /**
   * Stops only when the keep-connection preference is off, so a kept connection outlives a
   * finished check.
   */
  final void stopIfDisconnected() {
    if (!PushPreferences.isKeepConnection(this)) {
      stopSelf();
    }
  }

  private void handleIntent(Intent intent) {
    DebugLogger.log(TAG, "Push service " + "handleIntent");

    if (intent == null) {
      DebugLogger.log(TAG, "Push service intent is null");
      return;
    }
    // Both being null means no check cycle is active. Otherwise the intent is only logged and its
    // action ignored.
    if (countDownTimer == null && offlinePushFetcher == null) {
      DebugLogger.log(TAG, "Push service countDownTimer = null &&  offlinePushFetcher null");

      // The action is kept only for the log line written when a later start arrives mid-cycle.
      action = intent.getAction();
      // count time as the check task time
      countDownTimer =
          new ScheduleCheckTimer(this, 5000L, 10000L);
      countDownTimer.start();
      // schedule next alarm for single run
      scheduleAlarm(PushPreferences.getAlarmInterval(this));

      // with wifi only set, skip fetching off wifi
      if (!PushPreferences.isWifiOnly(this) || !NetworkUtil.isMobileNetwork(this)) {
        DebugLogger.log(TAG, "Push service start offlinePushFetcher ");
        offlinePushFetcher =
            new PendingFetcher(this, UDIDUtil.getUDID(this), new PushEntityHandler(this,
                new MarioPushProcessor()));
        DebugLogger.log(TAG, "Push service end offlinePushFetcher ");
        // The fetcher is created above but not started in this method; FetchPendingCallback
        // receives the auth result.
        AccountSettings.getAuth(new FetchPendingCallback(this));
        DebugLogger.log(TAG, "Push service end get Auth ");
      } else {
        DebugLogger.log(TAG, "Push service can only run in wifi network");
      }
    } else {
      DebugLogger.log(TAG, "service is running now by action " + action);
    }
  }

  @Override
  public void onDestroy() {
    // Makes sure a restart is still pending after the service dies, unless one is already set.
    if (!AlarmScheduler.isServiceScheduled(this, PushService.class, ALARM_ACTION)) {
      scheduleAlarm(PushPreferences.getAlarmInterval(this));
    }
    if (connection != null) {
      // Signals ReconnectManager through its shared running flag.
      connection.running.set(false);
    }
    AccountManager.getInstance().removeLoginListener(authCallback);
    if (cloudClient != null) {
      cloudClient.disconnect();
    }
    // Clearing these lets the next start open a fresh connection and a new check cycle, since both
    // guards test them for null.
    cloudClient = null;
    offlinePushFetcher = null;
    countDownTimer = null;
    super.onDestroy();
  }

  private void scheduleAlarm(long millis) {
    AlarmScheduler.scheduleAlarm(this, millis, PushService.class, ALARM_ACTION, false);
  }

  /**
   * Posts CHECK_MESSAGE to the main handler whenever a fetch reports, whether or not content came
   * back. It does nothing if the service is gone.
   */
  static class OfflinePushCallback implements PendingFetcher.FetchListener {
    private final WeakReference<PushService> serviceRef;

    public OfflinePushCallback(PushService service) {
      this.serviceRef = new WeakReference<PushService>(service);
    }

    @Override
    public void onResult(boolean hasContent) {
      PushService service = serviceRef.get();
      if (service != null) {
        DebugLogger.log(TAG, "it' has content " + hasContent);
        service.mainHandler.sendEmptyMessage(CHECK_MESSAGE);
      }
    }
  }
}
