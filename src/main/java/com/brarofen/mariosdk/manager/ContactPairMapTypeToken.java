package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.contacts.model.ContactPair;
import java.util.Map;

/**
 * Subclassing TypeToken keeps the Map<String, ContactPair> type argument available at runtime for Gson.
 */
class ContactPairMapTypeToken extends TypeToken<Map<String, ContactPair>> {
  final InviteManager owner;

  ContactPairMapTypeToken(InviteManager owner) {
    this.owner = owner;
  }
}
