/*
 * Runnable that reports a failed cloud load to the request's listener, giving the slot id and a
 * NETWORK_ERROR built by ModelConverter with a fixed message.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

/**
 * 网络错误task
 */
class NetworkErrorTask implements Runnable {
  final LoadTask request;

  NetworkErrorTask(LoadTask request) {
    this.request = request;
  }

  @Override
  public void run() {
    request.listener.onLoadedFailed(request.slotId,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.NETWORK_ERROR, "net work unavailable"));
  }
}
