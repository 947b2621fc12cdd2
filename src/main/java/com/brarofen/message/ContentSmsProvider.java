/*
 * Reads SMS messages from the system content provider a page at a time and reports which SMS
 * service name the device exposes. queryMessages builds a type filter from a bitmask and orders by
 * _id with LIMIT and OFFSET. It resolves column positions once per cursor, then turns each row
 * into an SmsMessage, copying only the columns that exist and are not null. getServiceNames probes
 * telephony system services to choose at most one service name. The constructor also caches the
 * SMS table's column positions.
 */
package com.brarofen.message;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.android.internal.telephony.IPhoneSubInfo;
import com.android.internal.telephony.ISms;
import com.android.internal.telephony.ITelephony;
import com.brarofen.base.utils.InterruptUtil;
import com.brarofen.base.utils.SystemUtil;
import com.brarofen.sms.model.SmsMessage;
import com.brarofen.sms.model.SmsMessageList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads SMS messages from the system content provider.
 */
public class ContentSmsProvider implements SmsProvider, SmsUris {

  private static final Uri pendingUri = Uri.parse("content://mms-sms/pending");

  /**
   * Column name to position for the SMS table, filled by loadColumnIndexes when the provider is
   * built.
   */
  private HashMap<String, Integer> columnIndexMap = new HashMap<String, Integer>();

  /**
   * Used for every content resolver query and as the source of the caller package name passed to
   * telephony services.
   */
  protected Context context;

  private RateLimiter rateLimiter;

  public ContentSmsProvider(Context context) {
    this.context = context;
    // Runs a query during construction, so creating this provider already reads the SMS content
    // provider.
    loadColumnIndexes();
    // 1 * 60 * 60 * 1000 is 3,600,000 ms, one hour, paired with a count of 90.
    rateLimiter = new RateLimiter(90, 1 * 60 * 60 * 1000);
  }

  /**
   * Queries the SMS table with a null projection so the cursor carries every column, then maps
   * each name to its position. The map is cleared only when a cursor comes back, so if the query
   * fails the map keeps its previous contents. Exceptions are printed and not thrown.
   */
  private void loadColumnIndexes() {
    Cursor cursor = null;
    try {
      cursor = context.getContentResolver().query(smsUri, null, null, null, null);
      if (cursor != null) {
        columnIndexMap.clear();
        String columns[] = cursor.getColumnNames();
        for (int i = 0; i < columns.length; i++) {
          columnIndexMap.put(columns[i], i);
        }
        cursor.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * True only when the column exists (an index other than -1) and this row holds a non-null value;
   * readMessage uses it to leave absent fields unset.
   */
  private boolean hasValue(Cursor cursor, int index) {
    if (index == -1) return false;
    return !cursor.isNull(index);
  }

  @Override
  public SmsMessageList queryMessages(int skip, int limit, int types, boolean order) throws InterruptedException {
    Cursor cursor = null;

    // Each bit of types selects one message type; no bits or all six bits mean no filter.
    StringBuilder where = null;
    // (1 << 6) - 1 is 63, with all six bits set. For example, types = 5 (bits 1 and 4) gives "type
    // in (1,3)", while 63 or 0 leave where null and return every type.
    if (types != (1 << 6) - 1 && types != 0) {
      where = new StringBuilder();
      where.append("type in (");
      // Bit n, counting from zero, adds type value n + 1, so 0x20 maps to 6.
      List<String> args = new ArrayList<String>();
      if ((types & 1) != 0) {
        args.add(String.valueOf(1));
      }
      if ((types & 2) != 0) {
        args.add(String.valueOf(2));
      }
      if ((types & 4) != 0) {
        args.add(String.valueOf(3));
      }
      if ((types & 8) != 0) {
        args.add(String.valueOf(4));
      }
      if ((types & 0x10) != 0) {
        args.add(String.valueOf(5));
      }
      if ((types & 0x20) != 0) {
        args.add(String.valueOf(6));
      }
      where.append(TextUtils.join(",", args));
      where.append(")");
    }

    SmsMessageList.Builder dataSet = new SmsMessageList.Builder();
    // The list is created here because each row read below is appended straight to this builder
    // field.
    dataSet.messages = new ArrayList<SmsMessage>();

    try {
      // Paging is carried in the sort string. With order true, limit 20 and skip 40 it reads "_id
      // LIMIT 20 OFFSET 40", which is ascending by _id; with order false it reads "_id desc LIMIT
      // 20 OFFSET 40". Both values go into the string as given.
      cursor =
          context.getContentResolver().query(
              smsUri,
              null,
              where == null ? null : where.toString(),
              null,
              "_id" + (order ? "" : " desc") +
                  " LIMIT " + limit + " OFFSET " + skip);
      if (cursor != null) {
        // Positions are looked up once per cursor, not per row.
        ColumnIndexes columnIndexes = buildColumnIndexes(cursor);
        while (cursor.moveToNext()) {
          // Checked on every row; an interruption goes to the caller, not a list cut short.
          InterruptUtil.checkInterrupted();
          dataSet.messages.add(readMessage(cursor, columnIndexes));
        }
      }
    } catch (InterruptedException e) {
      // Caught ahead of the generic handler so that an interruption always reaches the caller.
      throw e;
    } catch (Exception e) {
      // Other failures are printed and not rethrown; the result holds the rows read before the
      // failure and is empty if the query itself failed.
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        try {
          // A close failure with IllegalStateException is printed, so the list still gets
          // returned.
          cursor.close();
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }
    }

    return dataSet.build();
  }

  /**
   * getColumnIndex returns -1 for a column the provider lacks, and hasValue then skips that field
   * for every row.
   */
  private ColumnIndexes buildColumnIndexes(Cursor cursor) {
    ColumnIndexes columnIndexes = new ColumnIndexes();
    columnIndexes.id = cursor.getColumnIndex("_id");
    columnIndexes.threadId = cursor.getColumnIndex("thread_id");
    columnIndexes.address = cursor.getColumnIndex("address");
    columnIndexes.date = cursor.getColumnIndex("date");
    columnIndexes.protocol = cursor.getColumnIndex("protocol");
    columnIndexes.read = cursor.getColumnIndex("read");
    columnIndexes.status = cursor.getColumnIndex("status");
    columnIndexes.type = cursor.getColumnIndex("type");
    columnIndexes.subject = cursor.getColumnIndex("subject");
    columnIndexes.body = cursor.getColumnIndex("body");
    columnIndexes.serviceCenter = cursor.getColumnIndex("service_center");
    columnIndexes.person = cursor.getColumnIndex("person");
    return columnIndexes;
  }

  /**
   * Column positions for one cursor; -1 means the column is absent.
   */
  private class ColumnIndexes {
    public int id = -1;

    public int threadId = -1;

    public int address = -1;

    public int date = -1;

    public int protocol = -1;

    public int read = -1;

    public int status = -1;

    public int type = -1;

    public int subject = -1;

    public int body = -1;

    public int serviceCenter = -1;

    public int person = -1;
  }

  /**
   * Each field is copied only when hasValue reports it present, so absent or null columns keep the
   * builder's defaults instead of reading 0 or null from the cursor.
   */
  private SmsMessage readMessage(Cursor cursor, ColumnIndexes columnIndexes) {
    int idIndex = columnIndexes.id;
    int threadIdIndex = columnIndexes.threadId;
    int addressIndex = columnIndexes.address;
    int dateIndex = columnIndexes.date;
    int protocolIndex = columnIndexes.protocol;
    int readIndex = columnIndexes.read;
    int statusIndex = columnIndexes.status;
    int typeIndex = columnIndexes.type;
    int subjectIndex = columnIndexes.subject;
    int bodyIndex = columnIndexes.body;
    int serviceCenterIndex = columnIndexes.serviceCenter;
    int personIndex = columnIndexes.person;
    SmsMessage.Builder messageBuilder = new SmsMessage.Builder();
    if (hasValue(cursor, idIndex)) {
      messageBuilder.setId(cursor.getLong(idIndex));
    }
    if (hasValue(cursor, threadIdIndex)) {
      messageBuilder.setThreadId(cursor.getLong(threadIdIndex));
    }
    if (hasValue(cursor, addressIndex)) {
      messageBuilder.setAddress(cursor.getString(addressIndex));
    }
    if (hasValue(cursor, dateIndex)) {
      messageBuilder.setDate(cursor.getLong(dateIndex));
    }
    if (hasValue(cursor, protocolIndex)) {
      messageBuilder.setProtocol(cursor.getInt(protocolIndex));
    }
    if (hasValue(cursor, readIndex)) {
      messageBuilder.setRead(cursor.getInt(readIndex));
    }
    if (hasValue(cursor, statusIndex)) {
      messageBuilder.setStatus(cursor.getInt(statusIndex));
    }
    if (hasValue(cursor, typeIndex)) {
      messageBuilder.setType(cursor.getInt(typeIndex));
    }
    if (hasValue(cursor, subjectIndex)) {
      messageBuilder.setSubject(cursor.getString(subjectIndex));
    }
    if (hasValue(cursor, bodyIndex)) {
      messageBuilder.setBody(cursor.getString(bodyIndex));
    }
    if (hasValue(cursor, serviceCenterIndex)) {
      messageBuilder.setServiceCenter(cursor.getString(serviceCenterIndex));
    }
    if (hasValue(cursor, personIndex)) {
      messageBuilder.setPerson(cursor.getLong(personIndex));
    }
    return messageBuilder.build();
  }

  private final String addressPresentToken = "address-present-token";
  private final String insertAddressToken = "insert-address-token";
  private final String addressUriFormat = "content://mms/%d/addr";
  private final String partUri = "content://mms/part";

  /**
   * Returns at most one name. A name is chosen only when the "phone" service's radio is on and a
   * second line looks active, meaning the "phone2" radio is on or "iphonesubinfo2" returns a
   * subscriber id. In that case "isms2" is used if that service exists; otherwise "isms_gsm" is
   * used if the "phone_gsm" radio is on and that service exists. In every other case, and on any
   * exception, the list is empty.
   */
  @Override
  public List<String> getServiceNames() {
    String serviceName = null;
    ITelephony phone1, phone2;
    List<String> serviceNameArray = new ArrayList<String>();
    try {
      phone2 = ITelephony.Stub.asInterface(SystemUtil.getService("phone2"));
      phone1 = ITelephony.Stub.asInterface(SystemUtil.getService("phone"));
      final IPhoneSubInfo subInfo =
          IPhoneSubInfo.Stub.asInterface(SystemUtil.getService("iphonesubinfo2"));
      // The package name is the caller argument for each telephony call.
      String caller = context.getPackageName();
      if (phone1 != null && phone1.isRadioOn(caller)) {
        // && binds tighter than ||, so this reads as (phone2 radio on) or (second subscriber id
        // present).
        if (phone2 != null && phone2.isRadioOn(caller) || subInfo != null && subInfo.getSubscriberId(caller) != null) {
          serviceName = "isms2";
          // A null binder means there is no isms2 service, so the GSM pair is tried next.
          if (ISms.Stub.asInterface(SystemUtil.getService(serviceName)) == null) {
            phone2 = ITelephony.Stub.asInterface(SystemUtil.getService("phone_gsm"));
            if (phone2 != null && phone2.isRadioOn(caller)) {
              serviceName = "isms_gsm";
              if (ISms.Stub.asInterface(SystemUtil.getService(serviceName)) == null) {
                serviceName = null;
              }
            } else {
              serviceName = null;
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure during the probe, such as a remote call error, leaves the list empty.
      serviceName = null;
    }
    if (serviceName != null) {
      serviceNameArray.add(serviceName);
    }
    return serviceNameArray;
  }

  /**
   * Stores a maximum count, a window in milliseconds and a list of timestamps that starts empty.
   */
  private class RateLimiter {

    private ArrayList<Long> timestamps;

    private int maxCount;

    /**
     * Milliseconds held in an int; one hour, 3,600,000, fits well within range.
     */
    private int intervalMs;

    public RateLimiter(int maxCount, int intervalMs) {
      this.intervalMs = intervalMs;
      this.maxCount = maxCount;
      timestamps = new ArrayList<Long>();
    }
  }

}
