package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.config.InviteConfig;

/**
 * Subclassing TypeToken keeps the InviteConfig type argument available at runtime for Gson.
 */
class InviteConfigTypeToken extends TypeToken<InviteConfig> {
  final InviteManager owner;

  InviteConfigTypeToken(InviteManager owner) {
    this.owner = owner;
  }
}
