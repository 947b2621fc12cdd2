package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;

/**
 * Subclassing TypeToken keeps the BaseCacheConfig type argument available at runtime for Gson.
 */
class BaseCacheConfigTypeToken3 extends TypeToken<BaseCacheConfig> {
  final InviteManager owner;

  BaseCacheConfigTypeToken3(InviteManager owner) {
    this.owner = owner;
  }
}
