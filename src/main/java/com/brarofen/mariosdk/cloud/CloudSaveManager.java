/*
 * Runs cloud save and load requests for numbered slots on a shared five-thread pool, each as a
 * SaveTask or LoadTask that reports back through the caller's listener. A slot's current data
 * lives in shared preferences under wandougames_cloud_save_ plus the slot id, and its version is
 * kept in UserPrefs. A conflicting server copy waits under a separate conflict entry until
 * resolveConflict copies it over. The lock field is held whenever a slot's current data and
 * version are written together. The singleton is created lazily.
 */
package com.brarofen.mariosdk.cloud;

import android.text.TextUtils;

import com.brarofen.mariosdk.UserPrefs;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.callback.OnCloudDataLoadedListener;
import com.brarofen.mariosdk.api.callback.OnCloudDataSavedListener;
import com.brarofen.mariosdk.utils.Base64Util;
import com.brarofen.mariosdk.utils.CryptoUtil;
import com.brarofen.mariosdk.utils.SharedPrefsUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CloudSaveManager {
  private static CloudSaveManager instance;

  private CloudSaveManager() {
    // Up to five tasks run at once and later ones wait in the pool's queue. Tasks for the same
    // slot are not ordered against each other.
    executor = Executors.newFixedThreadPool(5);
  }

  public static synchronized CloudSaveManager getInstance() {
    if (instance == null) {
      instance = new CloudSaveManager();
    }
    return instance;
  }

  private ExecutorService executor;
  /**
   * Held by SaveTask, LoadTask and resolveConflict while they write a slot's current data and
   * version as a pair.
   */
  byte[] lock = new byte[0];

  public void save(String slotId, byte[] dataSrc, OnCloudDataSavedListener listener) {
    // Returns at once. Validation and upload happen on a pool thread, and outcomes reach the
    // listener only when it is non-null.
    executor.execute(new SaveTask(this, dataSrc, listener, slotId));
  }

  // adopts the stored server-side conflict data and version as the local state
  public void resolveConflict(String slotId) {
    // An invalid slot id is ignored.
    if (isValidSlotId(slotId)) {
      String conflictData = null;
      if (SharedPrefsUtil.contains(WandouGames.getAppContext(), "wandougames_cloud_save_conflict_" + slotId)) {
        try {
          conflictData = (String) SharedPrefsUtil.get(WandouGames.getAppContext(), "wandougames_cloud_save_conflict_" + slotId);
        } catch (ClassCastException ignored) {
          // stored value is not a String
        }
      }
      synchronized (lock) {
        // conflictData is still written when it is null, which happens when no conflict entry
        // exists or the entry is not a String.
        SharedPrefsUtil.put(WandouGames.getAppContext(), "wandougames_cloud_save_" + slotId, conflictData);
        // This is the version SaveTask recorded when the server reported a conflict.
        UserPrefs.setCloudSaveVersion(slotId, UserPrefs.getCloudSaveConflictVersion(slotId));
      }
    }
  }


  public void load(String slotId, OnCloudDataLoadedListener listener) {
    // Returns at once. All checks and the fetch happen on a pool thread.
    executor.execute(new LoadTask(this, slotId, listener));
  }

  byte[] encryptData(String slotId, byte[] data) {

    // Returns null for null data or an invalid slot id. Otherwise CryptoUtil.encrypt gets the
    // slot's stored entry, Base64-decoded, as its first argument, or an empty array when no usable
    // entry exists.
    if (data != null && isValidSlotId(slotId)) {
      String oldKey = null;
      if (SharedPrefsUtil.contains(WandouGames.getAppContext(), "wandougames_cloud_save_" + slotId)) {
        try {
          oldKey = (String) SharedPrefsUtil.get(WandouGames.getAppContext(), "wandougames_cloud_save_" + slotId);
        } catch (ClassCastException ignored) {
          // stored value is not a String
        }
      }

      // TextUtils.isEmpty covers a missing entry, a non-String entry (both leave null) and an
      // empty stored string.
      if (TextUtils.isEmpty(oldKey)) {
        return CryptoUtil.encrypt(new byte[0], data);
      } else {
        return CryptoUtil.encrypt(Base64Util.decode(oldKey), data);
      }
    }

    return null;
  }

  // true when every character is a digit
  private boolean isNumeric(String str) {
    // Scans from the last character back. For "12", i goes 1, 0, then -1, and the method returns
    // true. For "1a", the loop stops at 'a' and returns false. Null must be ruled out first.
    int i = str.length();

    do {
      --i;
      if (i < 0) {
        return true;
      }
    } while (Character.isDigit(str.charAt(i)));

    return false;
  }


  final boolean isValidSlotId(String slotId) {
    // Empty is checked before the digit scan, so isNumeric never sees null. "3" passes, while ""
    // and "a3" fail.
    if (TextUtils.isEmpty(slotId) || !isNumeric(slotId)) {
      return false;
    }
    return true;
  }

}
