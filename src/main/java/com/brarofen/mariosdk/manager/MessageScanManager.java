package com.brarofen.mariosdk.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.message.SmsProvider;
import com.brarofen.message.SmsProviderFacade;
import com.brarofen.sms.model.SmsMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the invitation codes found in received SMS and which of them have been registered with
 * the server.
 */
public class MessageScanManager {
  private static final Pattern CODE = Pattern.compile("[?&]code=([0-9A-Za-z]+)");
  private static final int INBOX_PAGE = 100;
  /** The type mask bit of received messages (SmsProvider.queryMessages). */
  private static final int INBOX_TYPES = 1;
  private static MessageScanManager instance;
  private final Gson gson = new Gson();

  private MessageScanManager() {
  }

  public static synchronized MessageScanManager getInstance() {
    if (instance == null) {
      instance = new MessageScanManager();
    }
    return instance;
  }

  private SharedPreferences prefs() {
    return WandouGames.getAppContext().getSharedPreferences("com.brarofen.mariosdk.invite_codes",
        Context.MODE_PRIVATE);
  }

  private List<String> read(String key) {
    List<String> list = gson.fromJson(prefs().getString(key, null),
        new MessageScanStringListToken(this).getType());
    return list == null ? new ArrayList<String>() : list;
  }

  private void write(String key, List<String> list) {
    prefs().edit().putString(key, gson.toJson(list, new MessageScanStringListToken(this).getType()))
        .commit();
  }

  /** The codes found so far, after a scan of the received SMS in the device's inbox. */
  public synchronized List<String> getInviteCodes() {
    List<String> codes = read("codes");
    SmsProvider inbox = SmsProviderFacade.getInstance(WandouGames.getAppContext());
    try {
      List<SmsMessage> page;
      int skip = 0;
      do {
        page = inbox.queryMessages(skip, INBOX_PAGE, INBOX_TYPES, false).messages;
        for (SmsMessage sms : page) {
          addCodes(sms.body, codes);
        }
        skip += page.size();
      } while (page.size() == INBOX_PAGE);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    write("codes", codes);
    return codes;
  }

  /** Adds the invitation codes (the code parameter of a link) that a message holds. */
  private static void addCodes(String text, List<String> codes) {
    if (text == null) {
      return;
    }
    Matcher m = CODE.matcher(text);
    while (m.find()) {
      if (!codes.contains(m.group(1))) {
        codes.add(m.group(1));
      }
    }
  }

  synchronized boolean isRegistered(String code) {
    return read("registered").contains(code);
  }

  synchronized void setRegistered(String code) {
    List<String> registered = read("registered");
    registered.add(code);
    write("registered", registered);
  }
}
