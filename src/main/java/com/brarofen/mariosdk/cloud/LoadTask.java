/*
 * Fetches one slot's cloud data on a pool thread, checks it, stores it locally with its version,
 * then reports the result. The checks run in this order: slot id, network result, server error
 * code, signature. The first failure posts one notification and stops the task. Each notification
 * goes through UiUtils.post, and only when a listener was given.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.base.config.ServerSetting;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnCloudDataLoadedListener;
import com.brarofen.mariosdk.model.CloudData;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.security.SignatureVerifier;
import com.brarofen.mariosdk.utils.SharedPrefsUtil;
import com.brarofen.mariosdk.utils.UiUtils;

class LoadTask implements Runnable {
  final CloudSaveManager manager;
  final String slotId;
  final OnCloudDataLoadedListener listener;

  LoadTask(CloudSaveManager manager, String slotId, OnCloudDataLoadedListener listener) {
    this.manager = manager;
    this.slotId = slotId;
    this.listener = listener;
  }

  @Override
  public void run() {
    if (!manager.isValidSlotId(slotId)) {
      if (listener != null) {
        UiUtils.post(new NotifyLoadSlotInvalidTask(this));
      }
      return;
    }

    // A null result is treated as a network failure.
    CloudData data = SDKServerHelper.fetchCloudData(slotId);

    if (data == null) {
      if (listener != null) {
        UiUtils.post(new NetworkErrorTask(this));
      }
      return;
    }

    // Any non-zero server error code is reported as an SDK error, with the returned data attached.
    if (data.getError() != 0) {
      if (listener != null) {
        UiUtils.post(new SdkErrorTask(this, data));
      }
      return;
    }


    // The game data must match its signature under the key that ServerSetting.key returns for the
    // fixed string. Otherwise nothing is stored.
    if (!SignatureVerifier.verify(data.getGameData(), data.getGameDataSign(), ServerSetting.key("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBiyFmdSQZYMfEjaUiDKehKKqmLdfG7REM1Z/mq6jpW1LbpjB+PZ097M4cjed6AdebdrF8GfuvdAeiM+MobWwtLJ+sk4n7tyDmOTnZ8E4jQ3x0Jiec2LyBgeDmbFu182QxZVG8MSBT601v7UUQMSlaVP4i0diPQv9MvncoDsj9kwIDAQAB"))) {
      if (listener != null) {
        UiUtils.post(new SignInvalidTask(this));
      }
      return;
    }

    // Data and version are written together under the manager's lock, which SaveTask and
    // resolveConflict also hold for the same pair.
    synchronized (manager.lock) {
      SharedPrefsUtil.put(WandouGames.getAppContext(), "wandougames_cloud_save_" + slotId, data.getGameData());
      UserPrefs.setCloudSaveVersion(slotId, data.getGameDataVersion());
    }

    if (listener != null) {
      UiUtils.post(new LoadSuccessTask(this, data));
    }
  }

}
