package com.brarofen.contacts.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brarofen.contacts.model.ContactPair;
import com.brarofen.mariosdk.utils.Md5Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the phone's contacts.
 */
public class ContactDataUtils {

  /**
   * Every phone number in the contacts, keyed by the MD5 of its digits (a leading +86 dropped), the
   * tel-md5 that the SDK server uses as a mobile friend's id. Null when the contacts can't be read.
   */
  public static Map<String, ContactPair> queryContactPairs(ContentResolver resolver) {
    Cursor cursor;
    try {
      cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {
          ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
          ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
    } catch (RuntimeException e) {
      return null;
    }
    if (cursor == null) {
      return null;
    }
    Map<String, ContactPair> pairs = new HashMap<String, ContactPair>();
    try {
      while (cursor.moveToNext()) {
        String phone = normalize(cursor.getString(1));
        if (!TextUtils.isEmpty(phone)) {
          pairs.put(Md5Util.md5(phone), new ContactPair(cursor.getString(0), phone));
        }
      }
    } finally {
      cursor.close();
    }
    return pairs;
  }

  static String normalize(String number) {
    if (number == null) {
      return null;
    }
    String digits = number.replaceAll("[^0-9+]", "");
    if (digits.startsWith("+86")) {
      digits = digits.substring(3);
    }
    return digits.replace("+", "");
  }
}
