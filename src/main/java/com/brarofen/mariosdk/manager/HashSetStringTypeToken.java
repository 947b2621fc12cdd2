package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import java.util.HashSet;

/**
 * Subclassing TypeToken keeps the HashSet<String> type argument available at runtime for Gson.
 */
class HashSetStringTypeToken extends TypeToken<HashSet<String>> {
  final InviteManager owner;

  HashSetStringTypeToken(InviteManager owner) {
    this.owner = owner;
  }
}
