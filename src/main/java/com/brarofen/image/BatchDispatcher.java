package com.brarofen.image;

import com.brarofen.image.ImageLoader.BatchedResponse;
import com.brarofen.image.ImageLoader.ImageContainer;

/**
 * Runnable class that composites responses from the disk/network and dispatches
 * them to their waiting listeners.
 */
class BatchDispatcher implements Runnable {
  final ImageLoader loader;

  BatchDispatcher(ImageLoader loader) {
    this.loader = loader;
  }

  /**
   * Runs on the main thread and delivers every batch gathered in the 100 ms window. Clearing
   * pendingDispatch lets the next delivery post a fresh dispatcher.
   */
  @Override
  public void run() {
    for (BatchedResponse batch : loader.deliveredBatches.values()) {
      for (ImageContainer container : batch.containers) {
        // If one of the callers in the batched request canceled the request
        // after the response was received but before it was delivered,
        // skip them.
        if (container.isCancelled()) {
          continue;
        }
        container.deliver(batch.bitmap);
      }
    }
    loader.deliveredBatches.clear();
    loader.pendingDispatch = null;
  }

}
