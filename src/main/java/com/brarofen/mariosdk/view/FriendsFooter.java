/*
 * Footer for a friends list, combining a load-more button, a progress bar, a logo, a divider and
 * an invite card. onFinishInflate finds these views and inserts a freshly inflated InviteCard into
 * the footer layout. Every other method therefore relies on inflation from the layout resource
 * having finished, as inflateFriendsFooter does. Callers switch between loading and idle states
 * and show or hide invitations, mostly by flipping visibility.
 */
package com.brarofen.mariosdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brarofen.mariosdk.model.FriendModel;
import com.brarofen.mariosdk.utils.ResourceUtil;

import java.util.List;

public class FriendsFooter extends RelativeLayout {

  private Button loadMoreButton;
  private LinearLayout footerLayout;
  private InviteCard inviteCard;
  private View logoView;
  private View dividerView;
  private ProgressBar progressBar;

  public FriendsFooter(Context context) {
    super(context);
  }

  public FriendsFooter(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FriendsFooter(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // The logo, button, invite card and divider start hidden; the progress bar keeps the
    // visibility set in the layout.
    logoView = findViewById(ResourceUtil.getIdId("wdj_logo"));
    logoView.setVisibility(GONE);
    loadMoreButton = (Button) findViewById(ResourceUtil.getIdId("loadmore"));
    loadMoreButton.setVisibility(GONE);
    footerLayout = (LinearLayout) findViewById(ResourceUtil.getIdId("footer_layout"));
    dividerView = findViewById(ResourceUtil.getIdId("divider"));
    // The card is built in code and appended as the last child of footerLayout.
    inviteCard = InviteCard.inflateInviteCard(getContext());
    footerLayout.addView(inviteCard);
    inviteCard.setVisibility(View.GONE);
    dividerView .setVisibility(View.GONE);
    progressBar = (ProgressBar) findViewById(ResourceUtil.getIdId("progressBar"));
  }

  public void showLoading() {
    // INVISIBLE, unlike GONE, keeps the button's space in the layout while the progress bar shows.
    loadMoreButton.setVisibility(INVISIBLE);
    progressBar.setVisibility(VISIBLE);
    logoView.setVisibility(GONE);
    dividerView.setVisibility(GONE);
  }

  public void hideLoading() {
    loadMoreButton.setVisibility(VISIBLE);
    progressBar.setVisibility(INVISIBLE);
    logoView.setVisibility(VISIBLE);
    dividerView.setVisibility(VISIBLE);
  }
  
  public void setLoadMoreListener(OnClickListener listener) {
    loadMoreButton.setOnClickListener(listener);
  }

  public static enum InviteShowType {
    VERTICAL, HORIZONTAL
  }

  /**
   * type must not be null, because switching on a null enum throws NullPointerException. Both
   * cases end with the card and divider visible.
   */
  public void showInvites(List<FriendModel> invitations, InviteShowType type) {
    switch (type) {
      case VERTICAL:
        inviteCard.showDetailList(invitations);
        break;
      case HORIZONTAL:
        inviteCard.showGridList(invitations);
        break;
    }
    inviteCard.setVisibility(VISIBLE);
    dividerView.setVisibility(VISIBLE); 
  }

  public void hideInvites() {
    logoView.setVisibility(GONE);
    loadMoreButton.setVisibility(GONE);
    inviteCard.setVisibility(GONE);
    dividerView.setVisibility(GONE);
    // Only the detail-list rows are removed; the grid adapter set by showGridList stays.
    inviteCard.clearInvitations();
  }

  public static FriendsFooter inflateFriendsFooter(Context context) {
    // Inflated with a null root, so the caller must attach the returned view itself.
    return (FriendsFooter) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId("mario_sdk_footer_friends"), null);
  }
}
