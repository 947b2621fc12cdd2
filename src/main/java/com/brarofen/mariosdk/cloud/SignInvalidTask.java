/*
 * Runnable that reports a failed cloud load to the request's listener for its slot id, as an
 * SDK_ERROR carrying the fixed message "data sign invalid".
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;
import com.brarofen.mariosdk.utils.ModelConverter;

/**
 * 数据签名错误task
 */
class SignInvalidTask implements Runnable {

  final LoadTask request;

  SignInvalidTask(LoadTask request) {
    this.request = request;
  }

  @Override
  public void run() {
    request.listener.onLoadedFailed(request.slotId,
        ModelConverter.toWandouGamesError(WandouGamesError.ErrorType.SDK_ERROR, "data sign invalid"));
  }
}
