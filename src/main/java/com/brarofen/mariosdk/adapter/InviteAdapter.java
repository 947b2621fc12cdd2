/*
 * Feeds invite rows to a list view from a list of FriendModel objects that can be replaced or
 * appended to. Each row is an InviteListItem that gets the friend, the listener last set through
 * setItemListener if any, and the invite page as its entrance. setData keeps the caller's list
 * itself, so addData appends into that same list.
 */
package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.view.InviteListItem;

import java.util.ArrayList;
import java.util.List;

public class InviteAdapter extends BaseListAdapter {

  private Context context;
  private List<FriendModel> friends;

  public InviteAdapter(Context context) {
    this.context = context;
    // Assigns a list directly, so getCount is never called on a null field, and addData can append.
    setData(new ArrayList<FriendModel>());
  }
  
  @Override
  public void setData(List dataList) {
    // Unchecked cast: the elements are assumed to be FriendModel, and a wrong element type only
    // shows when getView reads it.
    this.friends = (List<FriendModel>) dataList;
    
  }
 
  @Override
  public void addData(List dataList) {
    // Needs a non-null current list, so it fails if setData was last given null.
    this.friends.addAll((List<FriendModel>)dataList);
  }
  
  @Override
  public int getCount() {
    return friends.size();
  }

  @Override
  public Object getItem(int i) {
    return friends.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  private InviteListItem.InviteListener itemListener;

  public void setItemListener(InviteListItem.InviteListener listener) {
    this.itemListener = listener;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewgroup) {
    InviteListItem item = null; 
    if (view != null) {
      item = (InviteListItem)view ;
    } else {
      item = InviteListItem.create(context);
    }

    // While no listener is set, a recycled row keeps whatever listener it was given earlier.
    if (itemListener != null) {
      item.setInviteListener(itemListener);
    }
    item.setFriend(friends.get(i));
    
    item.setEntranceFrom(LogHelper.EntranceFrom.INVITE_PAGE);
    return item;
  }

}
