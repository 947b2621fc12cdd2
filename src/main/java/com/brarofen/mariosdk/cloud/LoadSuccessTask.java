/*
 * Runnable that reports a successful cloud load by passing the request's slot id and a
 * CloudDataResultWrapper around itself to the request's listener.
 */
package com.brarofen.mariosdk.cloud;

import com.brarofen.mariosdk.model.CloudData;

/**
 * load success task
 */
class LoadSuccessTask implements Runnable {
  final LoadTask request;
  final CloudData data;

  LoadSuccessTask(LoadTask request, CloudData data) {
    this.request = request;
    this.data = data;
  }

  @Override
  public void run() {
    request.listener.onLoadedSuccess(request.slotId, new CloudDataResultWrapper(this));
  }

}
