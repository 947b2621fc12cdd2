/*
 * A list row shows one friend, with an avatar, two text lines and an invite button, and sends that
 * friend an invitation in the background. setFriend binds the row and picks the button state from
 * the ids that InviteManager already holds. A tap records the id there at once, disables the
 * button and starts an InviteTask, which sends through SDKServerHelper. When the task finishes, it
 * either keeps the done state and tells the listener, or removes the id again and re-enables the
 * button. sendPendingMessage adds a local SMS step when InviteConfigManager reports SMS invite as
 * disabled.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarofen.image.view.AsyncImageView;
import com.brarofen.mariosdk.api.WandouGames;
import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.manager.InviteConfigManager;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InviteMsgReturn;
import com.brarofen.mariosdk.model.SendMsgReturnModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.SmsUtil;
import com.brarofen.mariosdk.utils.LogHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteListItem extends RelativeLayout {

  /**
   * Called on the main thread after a send whose error code is 0 and whose SMS step returned true.
   * It receives the friend captured at tap time, which may differ from the friend the row shows
   * now.
   */
  public static interface InviteListener {
    void onInvited(FriendModel friend);
  }

  private AsyncImageView avatar;
  private TextView nameView;
  private TextView nicknameView;
  private Button inviteButton;
  /**
   * The friend bound now, or null while the row is hidden. InviteTask copies it when the task is
   * built, and onPostExecute compares the result against it.
   */
  private FriendModel friend;
  private InviteListener inviteListener;
  private LogHelper.EntranceFrom entranceFrom;
  /**
   * sendReturn and invitedId are written in doInBackground on a worker thread and read afterwards
   * on the main thread, by sendPendingMessage and the log call. They belong to the row, so a later
   * task on the same row overwrites them.
   */
  private SendMsgReturnModel sendReturn;
  private String invitedId;

  public InviteListItem(Context context) {
    super(context);
  }

  public InviteListItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InviteListItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The child views are looked up only here, and setFriend uses them without null checks, so the
    // row has to come from inflating the layout, for example through create.
    avatar = (AsyncImageView) findViewById(ResourceUtil.getIdId("avatar"));
    inviteButton = (Button) findViewById(ResourceUtil.getIdId("invite"));
    nameView = (TextView) findViewById(ResourceUtil.getIdId("name"));
    nicknameView = (TextView) findViewById(ResourceUtil.getIdId("nickname"));
  }

  /**
   * A null friend hides the whole row; a friend shows it again. Only the WANDOUJIA and MOBILE id
   * types set the two text views. Any other type leaves them showing whatever an earlier bind put
   * there.
   */
  public void setFriend(FriendModel friend) {
    this.friend = friend;
    if (this.friend == null) {
      setVisibility(View.GONE);
      return;
    }
    setVisibility(View.VISIBLE);
    if (this.friend.getIdtype() == AccountType.WANDOUJIA) {
      nicknameView.setText(this.friend.getWdjNick());
      nameView.setText(this.friend.getRemark());
    } else if (this.friend.getIdtype() == AccountType.MOBILE) {
      nicknameView.setText(this.friend.getRemark());
      nameView.setText(getContext().getString(ResourceUtil.getStringId("mario_sdk_invite_contacts_name")));
    }

    if (TextUtils.isEmpty(this.friend.getAvatar())) {
      avatar.setBitmap(
              BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId("mario_sdk_avatar_default_circle")));
    } else {
      avatar.loadImage(this.friend.getAvatar(), ResourceUtil.getDrawableId("mario_sdk_avatar_default_circle"));
    }
    // The id set in InviteManager is shared by every row. A friend already invited from any row,
    // or whose request has not failed yet, shows the done state here.
    if (InviteManager.getInstance().containsFriendId(this.friend.getId())) {
      inviteButton.setText(ResourceUtil.getStringId("mario_sdk_invite_button_done"));
      inviteButton.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_button_disable_bg"));
      inviteButton.setOnClickListener(null);
    } else {
      inviteButton.setText(ResourceUtil.getStringId("mario_sdk_invite_button"));
      inviteButton.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_invite_button_selector"));
      // A new listener is attached on every bind that shows the invite state.
      inviteButton.setOnClickListener(new InviteClickListener());
    }
  }

  public void setEntranceFrom(LogHelper.EntranceFrom entranceFrom) {
    this.entranceFrom = entranceFrom;
  }

  public void setInviteListener(InviteListener inviteListener) {
    this.inviteListener = inviteListener;
  }


  /**
   * Inflates with no parent, so the caller supplies layout params; the cast needs the layout's
   * root to be an InviteListItem.
   */
  public static InviteListItem create(Context context) {
    return (InviteListItem) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_item_invite"), null);
  }

  private class InviteClickListener implements OnClickListener {

    @Override
    public void onClick(View v) {
      // The listener is removed before anything else, so a second tap cannot start a second task.
      // The id is added before the send, so rows bound during the request show done.
      inviteButton.setOnClickListener(null);
      inviteButton.setText(ResourceUtil.getStringId("mario_sdk_invite_button_done"));
      inviteButton.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_button_disable_bg"));
      InviteManager.getInstance().addFriendId(friend.getId());
      new InviteTask().execute();
    }
  }

  private final class InviteTask extends AsyncTask<Void, Void, InviteMsgReturn> {
    // The friend whose button was tapped; the row may be rebound before the task runs.
    private final FriendModel invitee = friend;

    @Override
    protected InviteMsgReturn doInBackground(Void... voids) {

      // The result carries the friend as it was when the button was tapped. onPostExecute compares
      // it with the current friend, so a row rebound during the request keeps its button.
      InviteMsgReturn inviteMsgReturn = new InviteMsgReturn(invitee);

      // A MOBILE friend's id is mapped to a phone number first. If none is found, no request is
      // made and the result has no return model, which onPostExecute handles as a failure.
      if (invitee.getIdtype() == AccountType.MOBILE) {
        String phone = InviteManager.getInstance().getContactPhone(invitee.getId());
        if (!TextUtils.isEmpty(phone)) {
          List<FriendModel> invitedFriends = new ArrayList<FriendModel>();
          invitedFriends.add(new FriendModel(invitee.getIdtype(), phone));
          invitedId = phone;
          sendReturn = SDKServerHelper.sendMsg(invitedFriends);
          inviteMsgReturn.setReturnModel(sendReturn);
        }
      } else {
        // Every other type sends the friend's own id.
        List<FriendModel> invitedFriends = new ArrayList<FriendModel>();
        invitedFriends.add(new FriendModel(invitee.getIdtype(), invitee.getId()));
        invitedId = invitee.getId();
        sendReturn = SDKServerHelper.sendMsg(invitedFriends);
        inviteMsgReturn.setReturnModel(sendReturn);
      }
      return inviteMsgReturn;
    }


    @Override
    protected void onPostExecute(InviteMsgReturn inviteMsgReturn) {
      super.onPostExecute(inviteMsgReturn);
      if (inviteMsgReturn == null) {
        UiUtils.showToast(WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_invite_send_fail")));
        return;
      }

      // A send succeeds only when there is a return model, its error is 0 and the SMS step returns
      // true. Short-circuit evaluation means sendPendingMessage runs only after the first two
      // checks hold.
      if (inviteMsgReturn.getReturnModel() != null
              && inviteMsgReturn.getReturnModel().getError() == 0 && sendPendingMessage()) {
        // Equality uses FriendModel.equals, so only a row still bound to the invited friend
        // updates its button.
        if (inviteMsgReturn.getInviteModel().equals(friend)) {
          inviteButton.setText(ResourceUtil.getStringId("mario_sdk_invite_button_done"));
          inviteButton.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_button_disable_bg"));
          inviteButton.setOnClickListener(null);
        }
        if (inviteListener != null) {
          inviteListener.onInvited(inviteMsgReturn.getInviteModel());
        }
        UiUtils.showToast(WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_invite_send")));
      } else {
        // Removing the id lets any row offer this friend an invite again.
        if (inviteMsgReturn.getInviteModel() != null) {
          InviteManager.getInstance().removeFriendId(inviteMsgReturn.getInviteModel().getId());
        }
        if (inviteMsgReturn.getInviteModel().equals(friend)) {
          inviteButton.setText(ResourceUtil.getStringId("mario_sdk_invite_button"));
          inviteButton.setBackgroundResource(ResourceUtil.getDrawableId("mario_sdk_invite_button_selector"));
          inviteButton.setOnClickListener(new InviteClickListener());
        }
        UiUtils.showToast(WandouGames.getAppContext().getString(ResourceUtil.getStringId("mario_sdk_invite_send_fail")));
      }
      // The logged success flag checks only the return model's error code, not the result of the
      // SMS step.
      LogHelper.logClickInviteButton(inviteMsgReturn.getInviteModel().getIdtype(),
              inviteMsgReturn.getReturnModel() != null && inviteMsgReturn.getReturnModel().getError() == 0,
              invitedId, entranceFrom);
    }
  }

  /**
   * Returns true at once when isSmsInviteDisabled is false. Otherwise it sends the first sent
   * content's message by SMS to that content's id. It skips the send when the list is empty, a
   * needed part is null or the message is empty, and still returns true. Only an
   * IllegalArgumentException in this step makes it return false.
   */
  private boolean sendPendingMessage() {
    if (!InviteConfigManager.getInstance().isSmsInviteDisabled()) {
      return true;
    }
    try {
      if (sendReturn.getSentContents() != null && sendReturn.getSentContents().size() > 0
              && sendReturn.getSentContents().get(0) != null
              && sendReturn.getSentContents().get(0).getContent() != null) {
        String message = sendReturn.getSentContents().get(0).getContent().getMsg();
        if (!TextUtils.isEmpty(message)) {
          SmsUtil.sendSms(sendReturn.getSentContents().get(0).getId(), message);
        }
      }
      return true;

    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }

    return false;
  }

}
