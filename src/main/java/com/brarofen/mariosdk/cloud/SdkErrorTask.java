/*
 * Runnable that reports a failed cloud load to the request's listener with the slot id and an
 * SDK_ERROR. The error message is taken from the returned CloudData, so data must not be null when
 * the task runs.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.model.CloudData;
import com.brarofen.mariosdk.utils.ModelConverter;

class SdkErrorTask implements Runnable {

  final LoadTask request;
  final CloudData data;

  SdkErrorTask(LoadTask request, CloudData data) {
    this.request = request;
    this.data = data;
  }

  @Override
  public void run() {
    request.listener.onLoadedFailed(request.slotId,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, data.getMsg()));
  }

}
