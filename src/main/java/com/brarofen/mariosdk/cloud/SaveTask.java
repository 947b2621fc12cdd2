/*
 * Uploads one slot's data on a pool thread and records the outcome. The task first rejects null
 * data and then invalid slot ids. It then encrypts the data and sends it Base64-encoded, together
 * with the slot's locally recorded version. The server's answer leads to one of five endings: no
 * answer, a non-zero error code, a conflict copy that fails its signature, a conflict, or success.
 * Each ending posts exactly one notification, and only when a listener was given.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.base.config.ServerSetting;
import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.model.ConflictModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.security.SignatureVerifier;
import com.brarofen.mariosdk.utils.Base64Util;
import com.brarofen.mariosdk.utils.SharedPrefsUtil;
import com.brarofen.mariosdk.utils.UiUtils;

class SaveTask implements Runnable {

  final CloudSaveManager manager;
  final byte[] data;
  final OnCloudDataSavedListener listener;
  final String slotId;

  SaveTask(CloudSaveManager manager, byte[] data, OnCloudDataSavedListener listener, String slotId) {
    this.manager = manager;
    this.data = data;
    this.listener = listener;
    this.slotId = slotId;
  }

  @Override
  public void run() {
    if (data == null) {
      if (listener != null) {
        UiUtils.post(new NotifySaveSrcNullTask(this));
      }
      return;
    }

    if (!manager.isValidSlotId(slotId)) {
      if (listener != null) {
        UiUtils.post(new NotifySlotInvalidTask(this));
      }
      return;
    }
    
    // This version was last set by a successful save, a load or resolveConflict for this slot.
    String version = UserPrefs.getCloudSaveVersion(slotId);
    // Both conditions that make encryptData return null were ruled out above.
    byte[] encryptData = manager.encryptData(slotId, data);
    ConflictModel model = SDKServerHelper.uploadCloudData(slotId, Base64Util
        .encode(encryptData), version);

    if (model == null) {
      if (listener != null) {
        UiUtils.post(new NotifyNetworkErrorTask(this));
      }
      return;
    }

    if (model.getError() != 0) {
      if (listener != null) {
        UiUtils.post(new NotifySdkErrorTask(this, model));
      }
      return;
    }

    // server data is only returned, and thus only verified, on conflict
    if (model.isConflict() && !SignatureVerifier
        .verify(model.getNewGameData(), model.getNewGameDataSign(),
            ServerSetting.key("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCBiyFmdSQZYMfEjaUiDKehKKqmLdfG7REM1Z/mq6jpW1LbpjB+PZ097M4cjed6AdebdrF8GfuvdAeiM+MobWwtLJ+sk4n7tyDmOTnZ8E4jQ3x0Jiec2LyBgeDmbFu182QxZVG8MSBT601v7UUQMSlaVP4i0diPQv9MvncoDsj9kwIDAQAB"))) {
      if (listener != null) {
        UiUtils.post(new NotifySignInvalidTask(this));
      }
      return;
    }


    // The server copy and its version are kept apart from the slot's current data and version
    // until resolveConflict copies them over.
    if (model.isConflict()) {
      SharedPrefsUtil.put(WandouGames.getAppContext(), "wandougames_cloud_save_conflict_" + slotId, model
          .getNewGameData());
      UserPrefs.setCloudSaveConflictVersion(slotId, model.getNewGameDataVersion());
      if (listener != null) {
        UiUtils.post(new NotifyConflictTask(this, model));
      }
      return;
    }

    synchronized (manager.lock) {
      // Stores the plain data, Base64-encoded, rather than the encrypted upload. encryptData
      // decodes this entry on the next save of the slot.
      SharedPrefsUtil.put(WandouGames.getAppContext(), "wandougames_cloud_save_" + slotId, Base64Util.encode(data));
      // The version stored is the one the server returned for the accepted upload.
      UserPrefs.setCloudSaveVersion(slotId, model.getNewGameDataVersion());
    }

    if (listener != null) {
      UiUtils.post(new NotifySaveSuccessTask(this));
    }
  }

}
