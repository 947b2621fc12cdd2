/*
 * Shows a paged list of friends to invite, with a header that reports contact selection and a
 * footer with a show-more button. An InitialLoadTask loads the saved friend ids and requests the
 * first 10 invitations from InviteManager. Each footer click runs a LoadMoreTask for the next 10.
 * Both tasks write index and size into the one shared inviteConfig, and they touch views only in
 * onPostExecute on the main thread. The next page index is the adapter count plus loadedOffset,
 * and the same sum compared with wholeListSize decides when the footer is hidden. Friend ids are
 * saved again when the view is destroyed.
 */
package com.brarofen.mariosdk.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.brarofen.mariosdk.adapter.BaseListAdapter;
import com.brarofen.mariosdk.adapter.InviteAdapter;
import com.brarofen.mariosdk.manager.InviteManager;
import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.model.InvitationsModel;
import com.brarofen.mariosdk.model.config.BaseCacheConfig;
import com.brarofen.mariosdk.model.config.InviteConfig;
import com.brarofen.mariosdk.utils.ResourceUtil;
import com.brarofen.mariosdk.utils.UiUtils;
import com.brarofen.mariosdk.view.InviteListItem;
import com.brarofen.mariosdk.view.InvitePageFooter;
import com.brarofen.mariosdk.view.InvitePageHeader;

import java.util.List;

/**
 * 邀请列表中的主fragment
 * 
 * 由该fragment加载页面列表，以及其中的headerView和footerView。
 *
 */
public class InviteListFragment extends BaseListFragment implements InviteListItem.InviteListener, InvitePageHeader.HeaderListener {
  
  /**
   * Receives onInvite each time a list item reports an invitation.
   */
  private InviteCallback callback;
  /**
   * Holds the last initial-load result, assigned on the background thread in loadInitial.
   */
  private InvitationsModel invitations;
  /**
   * Added to the adapter count to form the index of the next page request: the friends that the
   * loads since the last initial load filtered out.
   */
  private int loadedOffset = 0;
  /**
   * Stays 0 until a load returns a friend list, so before that the end-of-list test treats the
   * list as finished.
   */
  private long wholeListSize;  //the whole size of paged data
  /**
   * Shared by both tasks, and each one sets index and size before its request, so no earlier
   * values carry over.
   */
  private InviteConfig inviteConfig = new InviteConfig(BaseCacheConfig.CacheKey.INVITE_LIST);

  /**
   * 初始化fragment，同时初始化回调处理对象
   */
  public InviteListFragment(Context context, InviteCallback callback) {
    super(context);
    this.callback = callback;
  }
  
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    
    ((InvitePageFooter) footerView).showLoading(false);
    ((InvitePageFooter) footerView).setShowMoreListener(footerClickListener);
    ((InvitePageFooter) footerView).setFooterVisibility(false, false); //初始不显示footer
    
    // Kept in a field so that onContactsSelected can cancel it, and true is passed on as the
    // second getInvitations argument.
    initialLoadTask = new InitialLoadTask();
    initialLoadTask.execute(true);  //执行task加载列表
  }
  
  @Override
  public void onDestroyView() {
    // Pairs with loadFriendIds in loadInitial, so ids read at the first load are written back when
    // the view goes away.
    super.onDestroyView();
    InviteManager.getInstance().saveFriendIds();  //保存列表数据
  }
  
  private InitialLoadTask initialLoadTask;
  private FooterClickListener footerClickListener = new FooterClickListener();
  
  /**
   *  显示更多按钮的监听对象
   */
  private class FooterClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
      // Example: with 10 items shown, loadedOffset 3 and wholeListSize 13, the sum 13 >= 13 shows
      // the toast and hides the footer; with wholeListSize 25 a LoadMoreTask requests index 13.
      if (adapter.getCount() + loadedOffset >= wholeListSize) {  //如果已到尽头，显示toast并且不显示footer
        UiUtils.showToastRes(ResourceUtil.getStringId("mario_sdk_toast_last_page"));
        ((InvitePageFooter) footerView).setFooterVisibility(false, true);
      } else {
        // The show-more listener is cleared before loading. onPageLoaded registers
        // footerClickListener again through setShowMoreListener.
        ((InvitePageFooter) footerView).setShowMoreListener(null);
        new LoadMoreTask().execute();
      }
    }
  }
  
  @Override
  protected View createHeaderView() {
    return InvitePageHeader.create(getActivity(), this);  //额外实现headerListener接口
  }

  @Override
  protected View createFooterView() {
    return InvitePageFooter.create(getActivity());
  }

  @Override
  protected BaseListAdapter createAdapter() {
    InviteAdapter adapter = new InviteAdapter(context);
    adapter.setItemListener(this);  //额外实现itemListener接口
    return adapter;
  }

  @Override
  protected void reloadData() {
    
  }

  @Override
  protected void onViewReady() {
    // Removes list dividers, and the null check skips this when no list view exists.
    if (listView != null) {
      listView.setDividerHeight(0);
    }
  }
  
  /**
   * 选择联系人回调，显示footer，并执行task，加载邀请列表
   */
  @Override
  public void onContactsSelected() {
    ((InvitePageFooter) footerView).setFooterVisibility(true, false); //显示更多按钮，并隐藏提示
    ((InvitePageFooter) footerView).showLoading(false);
    // cancel(true) keeps the previous task's onPostExecute from running, so a stale result cannot
    // reset loadedOffset or the list after this new load from index 0 starts.
    initialLoadTask.cancel(true);
    initialLoadTask = new InitialLoadTask();
    initialLoadTask.execute(true);  //重新加载列表
  }

  /**
   * 邀请后的回调
   */
  @Override
  public void onInvited(FriendModel friend) {
    // The friend is not passed on, so the callback learns only that an invite happened.
    callback.onInvite();
  }
  
  /**
   * 回调函数接口，在邀请后调用
   */
  public interface InviteCallback {
    void onInvite();
  }
  
  /**
   * 加载更多的task
   *
   */
  private final class LoadMoreTask extends AsyncTask<Void, Void, InvitationsModel> {

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      ((InvitePageFooter) footerView).showLoading(true);
    }

    @Override
    protected InvitationsModel doInBackground(Void... params) {
      return loadPage(params);
    }

    @Override
    protected void onPostExecute(InvitationsModel result) {
      onPageLoaded(result);
    }
    
    protected InvitationsModel loadPage(Void... params) {
      // Example: 10 items in the adapter plus offset 3 gives index 13, and the boxed Long makes
      // the sum a long.
      inviteConfig.setIndex(Long.valueOf(adapter.getCount()) + loadedOffset);
      // Pages are 10 entries, the same size as the initial load.
      inviteConfig.setSize(10l);
      
      // Passes false, where the initial load passes the true it was executed with.
      return InviteManager.getInstance().getInvitations(inviteConfig, false);
    }
    
    protected void onPageLoaded(InvitationsModel result) {
      super.onPostExecute(result);
      if (result != null) {
        
        List<FriendModel> friendModelList = result.getFriends();
        // A null friend list leaves wholeListSize, the list and the offset unchanged, and the
        // footer is still re-enabled below.
        if (friendModelList != null) {
          wholeListSize = result.getWholeListSize();  //获取数据总数
          appendList(friendModelList);  //往adapter中添加对象
          loadedOffset += InviteManager.getInstance().getInviteCount(); //加上上一次加载的数量，作为下次的offset
        }
      } else {
        // A failure only shows a toast, and because the listener is restored below, pressing show
        // more again retries the same index.
        UiUtils.showToastRes(ResourceUtil.getStringId("mario_sdk_load_error_msg"));
      }
      ((InvitePageFooter) footerView).setShowMoreListener(footerClickListener);
      ((InvitePageFooter) footerView).showLoading(false);
      // Runs after the page is appended, so the button disappears as soon as the last page arrives
      // instead of on the next click.
      if (adapter.getCount() + loadedOffset >= wholeListSize) {
        // hide the more button
        ((InvitePageFooter) footerView).setFooterVisibility(false, true);
      }
    }
  }

  /**
   * 初始加载列表的task，内部调用加载页面方法
   *
   */
  private final class InitialLoadTask extends AsyncTask<Boolean, Void, InvitationsModel> {
    @Override
    protected InvitationsModel doInBackground(Boolean... params) {
      return loadInitial(params);  //调用加载
    }
    
    @Override
    protected void onPostExecute(InvitationsModel result) {
      onInitialLoaded(result);
    }
    
    protected InvitationsModel loadInitial(Boolean... params) {
      
      // Runs on the background thread before the first request.
      InviteManager.getInstance().loadFriendIds(); //读取列表数据
      
      // 默认从索引0  加载10条
      inviteConfig.setIndex(0l);
      inviteConfig.setSize(10l);
      
      // Both callers execute with true, so this branch gets true, and false is used only when no
      // argument is given.
      if (params != null && params.length > 0) { //按传入的参数加载
        invitations = InviteManager.getInstance().getInvitations(inviteConfig, params[0]);
      } else {
        invitations = InviteManager.getInstance().getInvitations(inviteConfig, false);
      }
      
      return invitations;
    }
    
    protected void onInitialLoaded(InvitationsModel result) {
      super.onPostExecute(result);
      // The list restarts at index 0, so the offset restarts at what this load filtered out.
      loadedOffset = InviteManager.getInstance().getInviteCount();
      
      // Three outcomes: a non-empty list is shown with the footer, an empty list gives a
      // no-invitee message, and a null result or null list gives a failure message.
      if (result != null && result.getFriends() != null && result.getFriends().size() > 0) {
        wholeListSize = result.getWholeListSize(); //获得邀请总数
        showList(result.getFriends()); //根据结果显示列表
        (((InvitePageFooter) footerView)).setFooterVisibility(true, false); //显示更多按钮
        ((InvitePageFooter) footerView).showLoading(false);
      } else if (result != null && result.getFriends() != null && result.getFriends().size() <= 0) {
        // The footer is left as it was, and wholeListSize keeps its earlier value.
        progressBar.setVisibility(View.GONE);
        UiUtils.showToastRes(ResourceUtil.getStringId("mario_sdk_no_invitee"));
      } else {
        // Reached for a null result or a null friend list.
        progressBar.setVisibility(View.GONE);
        UiUtils.showToastRes(ResourceUtil.getStringId("mario_sdk_get_invitee_fail"));
      }
    }
  }
}
