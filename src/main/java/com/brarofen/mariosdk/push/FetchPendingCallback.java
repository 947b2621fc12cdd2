/*
 * Takes the account result string and starts an asynchronous fetch of pending offline pushes with
 * it, with the service's OfflinePushCallback receiving the replies.
 */
package com.brarofen.mariosdk.push;

import com.brarofen.account.AccountSettings;
import com.brarofen.mariosdk.utils.DebugLogger;

class FetchPendingCallback implements AccountSettings.Callback {
  final PushService service;
  FetchPendingCallback(PushService pushService) {
    service = pushService;
  }
  @Override
  public void onResult(String result) {
    DebugLogger.log("PushService", "Push service get result " + result);
    // The call only starts the fetch, so the log line after it does not mean the fetch has
    // finished.
    service.offlinePushFetcher.fetchPendingAsync(result, new PushService.OfflinePushCallback(service));
    DebugLogger.log("PushService", "Push service get fetchPendingPushAsync ");
  }
}
