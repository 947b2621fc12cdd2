package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;
import com.brarofen.mariosdk.model.InvitationsModel;

/**
 * Subclassing TypeToken keeps the InvitationsModel type argument available at runtime for Gson.
 */
class InvitationsTypeToken extends TypeToken<InvitationsModel> {
  final InviteManager owner;

  InvitationsTypeToken(InviteManager owner) {
    this.owner = owner;
  }
}
