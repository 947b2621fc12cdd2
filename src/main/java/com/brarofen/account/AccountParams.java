package com.brarofen.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarofen.account.constants.AccountParamConstants.FragmentType;

/**
 * What a host asks of the account screens, passed in the intent extra
 * "account.intent.extra.ACCOUNT_PARAMS": the screen to show first.
 */
public class AccountParams implements Parcelable {

  private final FragmentType firstFragment;

  public AccountParams(FragmentType firstFragment) {
    this.firstFragment = firstFragment;
  }

  public FragmentType getFirstFragment() {
    return firstFragment;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(firstFragment.name());
  }

  public static final Parcelable.Creator<AccountParams> CREATOR = new Parcelable.Creator<AccountParams>() {
    @Override
    public AccountParams createFromParcel(Parcel source) {
      return new AccountParams(FragmentType.valueOf(source.readString()));
    }

    @Override
    public AccountParams[] newArray(int size) {
      return new AccountParams[size];
    }
  };
}
