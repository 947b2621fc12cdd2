/*
 * Opens a mini profile screen for one player. start converts the public PlayerMiniPofileModel into
 * a PlayerModel, passes it as a Serializable intent extra and keeps the listener in a static
 * field. onCreate moves that model into the arguments of a MiniProfileFragment and shows it.
 * finish() notifies the listener every time it runs.
 */
package com.brarofen.mariosdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brarofen.mariosdk.api.callback.OnPlayerMiniProfileFinishedListener;
import com.brarofen.mariosdk.api.model.PlayerMiniPofileModel;
import com.brarofen.mariosdk.fragment.MiniProfileFragment;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.utils.ResourceUtil;

public class MiniProfileActivity extends FragmentActivity {
  private static OnPlayerMiniProfileFinishedListener profileListener;

  public static void start(Context context, PlayerMiniPofileModel player, OnPlayerMiniProfileFinishedListener listener) {
    PlayerModel model = new PlayerModel();
    model.setAvatar(player.getAvatar());
    model.setId(Long.valueOf(player.getId()));
    model.setRemark(player.getRemark());
    // Static, so a later start call replaces the listener of any earlier one.
    profileListener = listener;

    Intent intent = new Intent(context, MiniProfileActivity.class);
    // Starting an activity from a non-Activity context requires NEW_TASK.
    if(!(context instanceof Activity)) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("extra_player", model);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if(!ResourceUtil.isInitialized()) {
      finish();
    } else {
      setContentView(ResourceUtil.getLayoutId("mario_sdk_fragment_container"));
      PlayerModel player = null;
      if (getIntent() != null) {
        player = (PlayerModel) getIntent().getSerializableExtra("extra_player");
      }
      MiniProfileFragment profileFragment = new MiniProfileFragment();
      // Without the extra, the fragment is still shown but has no arguments.
      if (player != null) {
        Bundle args = new Bundle();
        args.putSerializable("extra_player", player);
        profileFragment.setArguments(args);
      }
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // replace removes whatever the container holds, so a recreated activity ends up with a
      // single profile fragment.
      fragmentTransaction.replace(ResourceUtil.getIdId("mario_sdk_fragment_layout"), profileFragment);
      fragmentTransaction.commit();
    }
  }

  
  @Override
  public void finish() {
    if (profileListener != null) {
      profileListener.onPlayerMiniProfileFinished();
    }

    super.finish();
  }
}
