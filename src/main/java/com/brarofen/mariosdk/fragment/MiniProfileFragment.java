/*
 * Shows a small profile card for one player, either the PlayerModel passed as "extra_player" or
 * else the current account from AccountStore. onCreateView fills the avatar, nickname and
 * more-info text at once. It then starts three background tasks that query the server for that
 * player's id: ranking, unlocked achievements, and account plus relation data. Each task updates
 * only its own views in onPostExecute and then posts MSG_TASK_DONE to handler. While the fragment
 * is resumed, a receiver handles the completed download whose id is in downloadId: it opens the
 * file for install or shows a toast.
 */
package com.brarofen.mariosdk.fragment;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.mariosdk.account.AccountStore;
import com.brarofen.mariosdk.api.model.AccountType;
import com.brarofen.mariosdk.api.model.AchievementStatus;
import com.brarofen.mariosdk.model.AchievementModel;
import com.brarofen.mariosdk.model.BaseProfileModel;
import com.brarofen.mariosdk.model.PlayerModel;
import com.brarofen.mariosdk.model.RequestPlayerInfoModel;
import com.brarofen.mariosdk.model.WdjProfileModel;
import com.brarofen.mariosdk.net.SDKServerHelper;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.TaskUtils;
import com.brarofen.mariosdk.utils.ViewInflater;
import com.brarofen.mariosdk.view.AchievementAreaView;
import com.brarofen.mariosdk.view.CircleAsyncImageView;
import com.brarofen.mariosdk.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MiniProfileFragment extends Fragment {
  
  /**
   * Message code that each load task sends to handler when its results have been applied.
   */
  static final int MSG_TASK_DONE = 1000;

  private TextView achievementNum;
  private FlowLayout achievementContainer;
  private CircleAsyncImageView avatar;
  private TextView nick;
  private TextView remark;
  private TextView moreInfoText;
  private LinearLayout scoreArea;
  private View miniContainer;
  private View scoreDivider;
  private View moreInfo;
  private View rootView;
  ProgressBar progressBar;

  /**
   * Read on background threads by all three tasks for the id to query, and set in onCreateView
   * before they start.
   */
  PlayerModel player;
  private BroadcastReceiver downloadReceiver;
  /**
   * -1 means no download is tracked, and the receiver ignores every broadcast until another id is
   * stored here.
   */
  long downloadId = -1L;

  /**
   * Number of load tasks still running. Each task posts MSG_TASK_DONE once when done.
   */
  int pendingTasks = 3;

  /**
   * Receives MSG_TASK_DONE from each task's onPostExecute.
   */
  private final Handler handler = new MiniProfileHandler(this);

  /**
   * 初始化视图
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
    // 根据layout，获得view
    rootView =
        inflater.inflate(ResourceUtil.getLayoutId("mario_sdk_mini_profile"), viewGroup, false);
    // 根据view获得视图对象
    achievementContainer =
        (FlowLayout) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_achievement_container"));
    achievementNum = (TextView) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_achievement_num"));
    avatar = (CircleAsyncImageView) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_avatar"));
    nick = (TextView) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_nick"));
    remark = (TextView) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_remark"));
    moreInfoText =
        (TextView) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_more_info_textview"));
    scoreArea = (LinearLayout) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_score_area"));
    scoreDivider = rootView.findViewById(ResourceUtil.getIdId("mario_sdk_score_divider_line"));
    moreInfo = rootView.findViewById(ResourceUtil.getIdId("mario_sdk_more_info"));
    miniContainer = rootView.findViewById(ResourceUtil.getIdId("mario_sdk_mini_container"));
    progressBar = (ProgressBar) rootView.findViewById(ResourceUtil.getIdId("mario_sdk_progressBar"));
    // Created with each view but registered only in onResume.
    downloadReceiver = new DownloadCompletedReceiver();

    if (getArguments() != null) {
      // The arguments are expected to hold a Serializable PlayerModel under "extra_player".
      player = (PlayerModel) getArguments().getSerializable("extra_player");
      if (player != null) { //传入了PlayerModel参数
        // 填充页面数据
        avatar.loadImage(player.getAvatar(), ResourceUtil.getDrawableId("mario_sdk_avatar_default"));
        // Shows the remark at first, and RelationLoadTask replaces it with the server nickname
        // when an account comes back.
        nick.setText(player.getRemark());
        // Uses MATCH_PARENT while the remark line is hidden, and showRelation switches it to
        // WRAP_CONTENT when it shows a remark.
        nick.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT));
        remark.setVisibility(View.GONE);
        moreInfoText.setText(getFormattedString(ResourceUtil.getStringId("mario_sdk_mini_profile_more_info"),
                player.getRemark()));
      }
    } else { //没有传入参数
      // Without arguments the header is filled from the current account in AccountStore, and the
      // tasks below load that account.
      player = new PlayerModel();
      player.setId(Long.valueOf(AccountStore.getUid()));
      player.setRemark(AccountStore.getNickname());
      avatar.loadImage(AccountStore.getAvatar(), ResourceUtil.getDrawableId("mario_sdk_avatar_default"));
      nick.setText(AccountStore.getNickname());
      nick.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT));
      remark.setVisibility(View.GONE);
      moreInfoText.setText(getFormattedString(ResourceUtil.getStringId("mario_sdk_mini_profile_more_info"),
              AccountStore.getNickname()));
    }

    // Reset on each onCreateView so a recreated view counts its own tasks, and it must match the
    // three execute calls below.
    pendingTasks = 3;
    // The tasks may finish in any order, so each one updates only its own views.
    TaskUtils.execute(new RankingLoadTask(), new Void[0]);
    TaskUtils.execute(new AchievementLoadTask(), new Void[0]);
    TaskUtils.execute(new RelationLoadTask(), new Void[0]);

    rootView.setOnClickListener(new RootClickListener(this));

    miniContainer.setOnClickListener(new MiniProfileClickListener(this));

    moreInfo.setOnClickListener(new ProfileOpenListener(this));

    return rootView;
  }

  @Override
  public void onResume() {
    // Registered only while resumed, so download broadcasts that arrive while paused are not
    // handled here.
    if (getActivity() != null) {
      // Registered in onResume and unregistered in onPause.
      getActivity().registerReceiver(downloadReceiver,
          new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    if (getActivity() != null) {
      getActivity().unregisterReceiver(downloadReceiver);
    }
    super.onPause();
  }
  
  /**
   * 封装getString，保证fragment不脱离activity不空
   */
  private String getStringOrEmpty(int id){
    // Used from task callbacks, which can run after the fragment has left its activity, when
    // getString would throw; the text then becomes empty.
    return isAdded() ? getString(id) : "";
  }
  
  /**
   * 封装getString，保证fragment不脱离activity不空
   */
  public final String getFormattedString(int id, Object... args) {
    // The same guard with format arguments, and it yields an empty string instead of throwing once
    // the fragment is detached.
    return isAdded() ? getString(id, args) : "";
  }

  /**
   * 下载完成后的receiver
   */
  class DownloadCompletedReceiver extends BroadcastReceiver {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        // Defaults to -1 when the extra is missing, and together with the check below such
        // broadcasts are ignored.
        long receivedId =
            intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // Only the download whose id is stored in downloadId is handled, and any other completed
        // download is ignored.
        if (downloadId != -1L && downloadId == receivedId) {
          DownloadManager.Query query = new DownloadManager.Query();
          query.setFilterById(receivedId);
          DownloadManager manager =
              (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

          //查询已下载文件的uri
          Uri uri = null;
          // Older platforms read the local URI column from a query cursor, and newer ones ask the
          // manager for the file's URI directly.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            Cursor cursor = manager.query(query);
            // If no row matches, uri stays null and the toast below is shown.
            if (cursor.moveToFirst()) {
              final String filename =
                  cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
              uri = Uri.parse(filename);
            }
            if (cursor != null) {
              cursor.close();
            }
          } else {
            uri = manager.getUriForDownloadedFile(downloadId);
          }

          //如果是保存在sd卡中，安装
          if ((uri != null) && (uri.getPath() != null)) {
            // Example: with external storage at /sdcard, a file at /sdcard/Download/a.apk opens
            // the installer, and a file at any other path only gets the toast.
            if (uri.getPath().startsWith(Environment.getExternalStorageDirectory().getAbsolutePath())) {
              Intent installIntent = new Intent(Intent.ACTION_VIEW);
              installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              // The package-archive MIME type asks the system for an app that installs the file.
              installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
              startActivity(installIntent);
            } else {
              Toast.makeText(context, ResourceUtil.getStringId("mario_sdk_mini_profile_download_completed"), Toast.LENGTH_SHORT).show();
            }
          } else { //否则提示下载结束
            // Also reached when no URI or path was found.
            Toast.makeText(context, ResourceUtil.getStringId("mario_sdk_mini_profile_download_completed"), Toast.LENGTH_SHORT).show();
          }
        }
      }
    }
  }
  
  /**
   * 获取读取成就列表的task
   *
   */
  private class AchievementLoadTask extends AsyncTask<Void, Void, BaseProfileModel> {

    @Override
    protected BaseProfileModel doInBackground(Void... params) {
      return fetchAchievements(params);
    }

    @Override
    protected void onPostExecute(BaseProfileModel result) {
      showAchievements(result);
    }

    /**
     * 构造请求player信息的参数，并发送请求
     */
    protected BaseProfileModel fetchAchievements(Void... params) {
      // Requests a single id, in the same string form that showAchievements uses as the lookup
      // key.
      RequestPlayerInfoModel requestPlayerInfoModel = new RequestPlayerInfoModel();
      List<String> ids = new ArrayList<String>();
      ids.add(String.valueOf(player.getId()));
      requestPlayerInfoModel.setIds(ids);
      RequestPlayerInfoModel.AchievementOptions achievementOptions = new RequestPlayerInfoModel.AchievementOptions(true);
      RequestPlayerInfoModel.AchievementFilter achievementFilter = new RequestPlayerInfoModel.AchievementFilter();
      List<String> filterStatus = new ArrayList<String>();
      // Only achievements with UNLOCKED status are requested.
      filterStatus.add(AchievementStatus.UNLOCKED.name());
      achievementFilter.setStatus(filterStatus);
      achievementOptions.setFilters(achievementFilter);
      requestPlayerInfoModel.setAchievementOptions(achievementOptions);
      // Ranking options are set to null here, and RankingLoadTask sends its own ranking request.
      requestPlayerInfoModel.setRankingOptions(null);
      return SDKServerHelper.queryGameInfo(requestPlayerInfoModel);
    }

    /**
     * 处理获得的结果，显示
     */
    protected void showAchievements(BaseProfileModel result) {
      super.onPostExecute(result);
      if (result != null && result.getWdjProfiles() != null && !result.getWdjProfiles().isEmpty()) {
        // Profiles are keyed by the player id as a string.
        WdjProfileModel wdjProfile = result.getWdjProfiles().get(String.valueOf(player.getId()));
        if (wdjProfile.getAchievement() != null
            && wdjProfile.getAchievement().getFullList() != null
            && !wdjProfile.getAchievement().getFullList().isEmpty()) {
          // The count is the size of the full list, so 4 unlocked achievements format the title
          // with 4.
          achievementNum.setText(getFormattedString(
                  ResourceUtil.getStringId("mario_sdk_achievement_title_count"),
                  wdjProfile.getAchievement().getFullList().size()));

          for (AchievementModel achievement : wdjProfile.getAchievement().getFullList()) {
            // Checked for each item because inflating needs getActivity, so after detach the
            // remaining items are skipped.
            if (isAdded()) {
              AchievementAreaView areaView =
                  (AchievementAreaView) ViewInflater.inflate(getActivity(), ResourceUtil.getLayoutId("mario_sdk_achievement"));
              areaView.setAvatarUrl(achievement.getIconUrl());
              areaView.setTitle(achievement.getTitle());
              achievementContainer.addView(areaView);
            }
          }
        } else {
          // setText with a resource id shows that string resource.
          achievementNum.setText(ResourceUtil.getStringId("mario_sdk_no_achievement"));
        }

        if (wdjProfile.getRanking() != null) {
          for (WdjProfileModel.Ranking ranking : wdjProfile.getRanking()) {

          }
        }
      } else {
        achievementNum.setText(ResourceUtil.getStringId("mario_sdk_no_achievement"));
      }

      // Sent on every path, including empty or failed results, so this task posts exactly one
      // message.
      handler.sendEmptyMessage(MSG_TASK_DONE);
    }
  }
  
  /**
   * 获得player基础信息的task
   *
   */
  private class RelationLoadTask extends AsyncTask<Void, Void, BaseProfileModel> {

    @Override
    protected BaseProfileModel doInBackground(Void... params) {
      return fetchRelation(params);
    }

    @Override
    protected void onPostExecute(BaseProfileModel result) {
      showRelation(result);
    }

    /**
     * 同样是通过一个request获取player信息，填装参数
     */
    protected BaseProfileModel fetchRelation(Void... params) {
      RequestPlayerInfoModel requestPlayerInfoModel = new RequestPlayerInfoModel();
      List<String> ids = new ArrayList<String>();
      ids.add(String.valueOf(player.getId()));
      requestPlayerInfoModel.setIds(ids);
      requestPlayerInfoModel.setWdjAccountOptions(new RequestPlayerInfoModel.WdjAccountOptions(true, true));
      requestPlayerInfoModel.setRelationOptions(new RequestPlayerInfoModel.RelationOptions(false, false,
          true, true));
      // Uses queryAccountInfo, not queryGameInfo, asking for account and relation data.
      return SDKServerHelper.queryAccountInfo(requestPlayerInfoModel);
    }

    /**
     * 处理返回的player信息，显示
     */
    protected void showRelation(BaseProfileModel result) {
      super.onPostExecute(result);
      if (result != null && result.getWdjProfiles() != null && !result.getWdjProfiles().isEmpty()) {
        WdjProfileModel wdjProfile = result.getWdjProfiles().get(player.getId() + "");

        if (wdjProfile.getWdjAccount() != null) {
          // Replaces the nickname or remark set at creation with the server nickname.
          nick.setText(wdjProfile.getWdjAccount().getWdjNickName());
        }
        // The remark line appears only when the relation has a non-empty remark and at least one
        // import source, and the first source picks the format.
        if (wdjProfile.getRelation() != null
            && !TextUtils.isEmpty(wdjProfile.getRelation().getRemark())
            && wdjProfile.getRelation().getImportSources() != null
            && !wdjProfile.getRelation().getImportSources().isEmpty()) {
          WdjProfileModel.Relation.SourceModel source = wdjProfile.getRelation().getImportSources().get(0);

          // Switched to WRAP_CONTENT so nick and remark can share the row, while without a remark
          // nick keeps MATCH_PARENT.
          nick.setLayoutParams(new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT));
          remark.setVisibility(View.VISIBLE);
          // The contacts source prefixes the relation's remark, and every other branch uses the
          // source's own remark.
          if (source.getIdtype() == AccountType.MOBILE) {
            remark.setText(getStringOrEmpty(ResourceUtil.getStringId("mario_sdk_friends_from_contacts"))
                + wdjProfile.getRelation().getRemark());
          } else if (source.getIdtype() == AccountType.EMAIL
              || source.getIdtype() == AccountType.WANDOUJIA) {
            // These two types show the source remark with no prefix.
            remark.setText(source.getRemark());
          } else if (source.getIdtype() == AccountType.SINA_WEIBO) {
            // Each of the two remaining named types prefixes the source remark with its own string
            // resource.
            remark.setText(getStringOrEmpty(ResourceUtil.getStringId("mario_sdk_friends_from_sina_weibo"))
                + source.getRemark());
          } else if (source.getIdtype() == AccountType.TENCENT_WEIBO) {
            remark.setText(getStringOrEmpty(ResourceUtil.getStringId("mario_sdk_friends_from_tencent_weibo"))
                + source.getRemark());
          } else {
            // Any other type shows the source remark alone.
            remark.setText(source.getRemark());
          }
        }
      }
      // Sent whether or not a profile was found.
      handler.sendEmptyMessage(MSG_TASK_DONE);
    }
  }
  
  /**
   * 获取player排名的task
   *
   */
  private class RankingLoadTask extends AsyncTask<Void, Void, BaseProfileModel> {

    @Override
    protected BaseProfileModel doInBackground(Void... params) {
      return fetchRanking(params);
    }

    @Override
    protected void onPostExecute(BaseProfileModel result) {
      showRanking(result);
    }

    /**
     * 包装一个排名请求，并发送
     */
    protected BaseProfileModel fetchRanking(Void... params) {
      RequestPlayerInfoModel requestPlayerInfoModel = new RequestPlayerInfoModel();
      List<String> ids = new ArrayList<String>();
      ids.add(String.valueOf(player.getId()));
      requestPlayerInfoModel.setIds(ids);
      // Only ids and default ranking options are set on this request.
      requestPlayerInfoModel.setRankingOptions(new RequestPlayerInfoModel.RankingOptions());
      return SDKServerHelper.queryGameInfo(requestPlayerInfoModel);
    }

    /**
     * 处理返回结果，没有数据时隐藏分数区域
     */
    protected void showRanking(BaseProfileModel result) {
      // Only a null or empty result changes the view, hiding the score area and its divider, and
      // any other result leaves them as laid out.
      if (result == null || result.getWdjProfiles() == null || result.getWdjProfiles().isEmpty()) {
        scoreDivider.setVisibility(View.GONE);
        scoreArea.setVisibility(View.GONE);
      }
      // Sent on both paths, so this task always posts exactly one message.
      handler.sendEmptyMessage(MSG_TASK_DONE);
    }
  }
}
