/*
 * Adapts a list of FriendModel objects to a list view in which each row is a circular image view
 * showing that friend's avatar. The list and context come from the constructor and are held as
 * given. getCount and getView read that same list, so both follow any change made to it by the
 * caller.
 */
package com.brarofen.mariosdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.view.CircleAsyncImageView;

import java.util.List;

public class FriendAdapter extends BaseAdapter {

  private List<FriendModel> friends;
  private Context context;

  public FriendAdapter(List<FriendModel> friends, Context context) {
    this.friends = friends;
    this.context = context;
  }

  @Override
  public int getCount() {
    return friends.size();
  }

  @Override
  public Object getItem(int position) {
    return getFriend(position);
  }

  public FriendModel getFriend(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    CircleAsyncImageView view;
    // Reuses the recycled row when the list view offers one. The cast assumes every recycled view
    // came from this adapter.
    if (convertView != null) {
      view = (CircleAsyncImageView) convertView;
    } else {
      view = CircleAsyncImageView.newInstance(context);
    }
    // Passes the avatar and the id of the default circular avatar drawable, which is looked up by
    // its resource name.
    view.loadImage(friends.get(position).getAvatar(), ResourceUtil.getDrawableId("mario_sdk_avatar_default_circle"));
    return view;
  }

}
