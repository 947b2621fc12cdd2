package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.InviteConfig;

/**
 * Subclassing TypeToken keeps the InviteConfig type argument available at runtime for Gson.
 */
class InviteConfigTypeToken2 extends TypeToken<InviteConfig> {
  final InviteManager owner;

  InviteConfigTypeToken2(InviteManager owner) {
    this.owner = owner;
  }
}
