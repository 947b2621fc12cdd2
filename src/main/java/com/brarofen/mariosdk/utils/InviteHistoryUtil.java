package com.brarofen.mariosdk.utils;

import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.api.model.InviteeHistory;
import com.brarofen.mariosdk.api.model.InviterHistory;

/**
 * Builds the public invite history entries.
 */
public class InviteHistoryUtil {

  public static InviteeHistory createInviteeHistory(AccountType type, String id, String avatar,
      String nick) {
    return new Entry(type, id, avatar, nick);
  }

  public static InviterHistory createInviterHistory(AccountType type, String id, String avatar,
      String nick) {
    return new Entry(type, id, avatar, nick);
  }

  private static final class Entry implements InviteeHistory, InviterHistory {
    private final AccountType type;
    private final String id;
    private final String avatar;
    private final String nick;

    Entry(AccountType type, String id, String avatar, String nick) {
      this.type = type;
      this.id = id;
      this.avatar = avatar;
      this.nick = nick;
    }

    @Override
    public String getId() {
      return id;
    }

    @Override
    public String getAvatar() {
      return avatar;
    }

    @Override
    public String getWdjNick() {
      return nick;
    }

    @Override
    public AccountType getIdtype() {
      return type;
    }
  }
}
