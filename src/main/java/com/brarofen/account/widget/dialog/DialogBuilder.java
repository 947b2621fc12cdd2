package com.brarofen.account.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Builds and shows the account library's alert dialogs from string resources. */
public class DialogBuilder {

  private final AlertDialog.Builder builder;

  public DialogBuilder(Context context) {
    builder = new AlertDialog.Builder(context);
  }

  public DialogBuilder setTitle(int titleId) {
    builder.setTitle(titleId);
    return this;
  }

  public DialogBuilder setMessage(int messageId) {
    builder.setMessage(messageId);
    return this;
  }

  public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
    builder.setNegativeButton(textId, listener);
    return this;
  }

  public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
    builder.setPositiveButton(textId, listener);
    return this;
  }

  public AlertDialog show() {
    return builder.show();
  }
}
