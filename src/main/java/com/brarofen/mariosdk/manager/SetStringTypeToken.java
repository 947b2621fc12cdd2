package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import java.util.HashSet;

/**
 * Subclassing TypeToken keeps the HashSet<String> type argument available at runtime for Gson.
 */
class SetStringTypeToken extends TypeToken<HashSet<String>> {
  final InviteManager owner;

  SetStringTypeToken(InviteManager owner) {
    this.owner = owner;
  }
}
