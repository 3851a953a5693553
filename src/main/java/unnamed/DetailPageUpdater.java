/*
 * Fills the detail page from a loaded WeiboDetailData when run. It binds the post's author, text,
 * and either the post's own image or the forwarded-post block. It sets the like and comment tab
 * labels and listeners, then fills the list for the current tab. The tab, image and share
 * listeners it creates hold this updater and read its view, data and activity when tapped.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeiboDetailPageView;

public final class DetailPageUpdater implements Runnable {
	final WeiboDetailPageView view;
	/**
	 * Read again later by the tab runnables and the share listener, which build adapters and share
	 * extras from it.
	 */
	final WeiboDetailData data;
	final BaseActivity activity;
	
	public DetailPageUpdater(WeiboDetailPageView view, WeiboDetailData data, BaseActivity activity) {
		this.view = view;
		this.data = data;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// Null data leaves the page untouched. A null item skips header binding but still fills
		// the list and wires the buttons.
		if (this.data != null) {
			if (this.data.item != null) {
				final DetailItem item = this.data.item;
				if (item.user != null) {
					// The avatar is loaded at 48 dp square and made tappable only when a URL is
					// present; an empty URL or name leaves that view as it was.
					if (!item.user.avatarUrl.equals("")) {
						int width = DisplayUtil.dipToPx(this.activity, 48.0F);
						WeiboDetailPageView.getActivity(view).imageLoader.loadImage(
								this.activity,
								ApiClient.getSizedImageUrl(this.activity, item.user.avatarUrl, width, width),
								WeiboDetailPageView.getAvatarView(view), WeiboDetailPageView.getActivity(view).defaultAvatar,
								width, width, null, 0);
						WeiboDetailPageView.getAvatarView(view).setOnClickListener(new AvatarClickListener(this, item));
					}
					if (!item.user.name.equals("")) {
						WeiboDetailPageView.getNameView(view).setText(item.user.name);
						WeiboDetailPageView.getNameView(view).setOnClickListener(new NameClickListener(this, item));
					}
					if (item.contentParts != null && item.contentParts.size() != 0) {
						WeiboDetailPageView.setContentText(view, item.contentParts, WeiboDetailPageView.getContentView(view));
					}
				}
				// The post's own image wins. With an image, the image view shows and the forwarded
				// block hides. Without an image or a forwarded item, both hide. Without an image
				// but with a forwarded item, the forwarded block shows instead.
				if (item.image == null || item.image.source.equals("")) {
					if (item.forwardedItem == null) {
						WeiboDetailPageView.getForwardedLayout(view).setVisibility(View.GONE);
						WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);
					} else {
						WeiboDetailPageView.getForwardedLayout(view).setVisibility(View.VISIBLE);
						WeiboDetailPageView.getImageView(view).setVisibility(View.GONE);
						if (item.forwardedItem != null) {
							final DetailItem forwardedItem = item.forwardedItem;
							// Unlike the author fields above, each forwarded field sets its
							// visibility both ways.
							if (!forwardedItem.user.name.equals("")) {
								WeiboDetailPageView.getForwardedNameView(view).setVisibility(View.VISIBLE);
								WeiboDetailPageView.getForwardedNameView(view).setText(forwardedItem.user.name);
								WeiboDetailPageView.getForwardedNameView(view).setOnClickListener(new ForwardedNameClickListener(this, forwardedItem));
							} else {
								WeiboDetailPageView.getForwardedNameView(view).setVisibility(View.GONE);
							}
							if (forwardedItem.contentParts != null && forwardedItem.contentParts.size() != 0) {
								WeiboDetailPageView.getForwardedContentView(view).setVisibility(View.VISIBLE);
								WeiboDetailPageView.setContentText(view, forwardedItem.contentParts, WeiboDetailPageView.getForwardedContentView(view));
							} else {
								WeiboDetailPageView.getForwardedContentView(view).setVisibility(View.GONE);
							}
							if (forwardedItem.image != null && !forwardedItem.image.source.equals("")) {
								WeiboDetailPageView.getForwardedImageView(view).setVisibility(View.VISIBLE);
								// Images here and in the own-image branch are requested 150 dp
								// square, with the activity's default image as the placeholder.
								int width = DisplayUtil.dipToPx(this.activity, 150.0F);
								WeiboDetailPageView.getActivity(view).imageLoader.loadImage(
										this.activity,
										ApiClient.getSizedImageUrl(this.activity, forwardedItem.image.source, width, width),
										WeiboDetailPageView.getForwardedImageView(view), WeiboDetailPageView.getActivity(view).defaultImage,
										width, width, null, 0);
								WeiboDetailPageView.getForwardedImageView(view).setOnClickListener(new CoverImageClickListener(this, forwardedItem));
							} else {
								WeiboDetailPageView.getForwardedImageView(view).setVisibility(View.GONE);
							}
							// Counts follow the localized label directly; for example, likeCount
							// 12 puts "12" right after the label text.
							WeiboDetailPageView.getForwardedLikeCountView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.detail_likes) + forwardedItem.likeCount);
							WeiboDetailPageView.getForwardedCommentCountView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.detail_comments) + forwardedItem.commentCount);
						}
					}
				} else {
					WeiboDetailPageView.getForwardedLayout(view).setVisibility(View.GONE);
					WeiboDetailPageView.getImageView(view).setVisibility(View.VISIBLE);
					int width = DisplayUtil.dipToPx(this.activity, 150.0F);
					WeiboDetailPageView.getActivity(view).imageLoader.loadImage(
							this.activity,
							ApiClient.getSizedImageUrl(this.activity, item.image.source, width, width),
							WeiboDetailPageView.getImageView(view), WeiboDetailPageView.getActivity(view).defaultImage,
							width, width, null, 0);
					WeiboDetailPageView.getImageView(view).setOnClickListener(new ContentImageClickListener(this, item));
				}
				if (!item.subtitle.equals("")) {
					WeiboDetailPageView.getSubtitleView(view).setText(item.subtitle);
				}
				// Tab labels put a colon between label and count; for example, commentCount 5
				// gives the comments label followed by ":5".
				WeiboDetailPageView.getCommentTabView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.detail_comments) + ":" + item.commentCount);
				WeiboDetailPageView.getCommentTabView(view).setOnClickListener(new CommentTabClickListener(this));
				// The like tab starts highlighted, and the comment tab's color is only set when a
				// tab switch runs.
				WeiboDetailPageView.getLikeTabView(view).setTextColor(view.getResources().getColor(R.color.weibo_tab_selected));
				WeiboDetailPageView.getLikeTabView(view).setText(WeiboDetailPageView.getActivity(view).getString(R.string.detail_likes) + ":" + item.likeCount);
				WeiboDetailPageView.getLikeTabView(view).setOnClickListener(new LikeTabClickListener(this));
			}
			// Only the current tab's list is built here. Tab 1 is likes and tab 2 is comments, the
			// values the tab runnables record; any other value builds no list.
			switch (WeiboDetailPageView.getCurrentTab(view)) {
			case 1:
				if (this.data.likePage != null && this.data.likePage.items.size() > 0) {
					WeiboDetailPageView.setLikeAdapter(view, new DetailListAdapter(view, this.activity, this.data.likePage.items));
					if (this.data.likePage.nextPage != null) {
						// The load-more row goes into likePage.items itself, because the adapter
						// holds that same list.
						WeiboDetailPageView.getLikeAdapter(view).items.add(new SectionHeaderItem(WeiboDetailPageView.getActivity(view).getString(R.string.detail_load_more)));
					}
					WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getLikeAdapter(view));
					view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
				}
				break;
			case 2:
				if (this.data.commentPage != null && this.data.commentPage.items.size() > 0) {
					WeiboDetailPageView.setCommentAdapter(view, new DetailListAdapter(view, this.activity, this.data.commentPage.items));
					if (this.data.commentPage.nextPage != null) {
						WeiboDetailPageView.getCommentAdapter(view).items.add(new SectionHeaderItem(WeiboDetailPageView.getActivity(view).getString(R.string.detail_load_more)));
						// For comments, the next page is also stored on the page as its second-tab
						// page.
						WeiboDetailPageView.setSecondTabPage(view, this.data.commentPage.nextPage);
					}
					WeiboDetailPageView.getListView(view).setAdapter(WeiboDetailPageView.getCommentAdapter(view));
					view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(view));
				}
				break;
			default:
				break;
			}
			// The review and group buttons get listeners only when their actions exist; the share
			// button is wired whenever data is non-null.
			if (this.data.reviewAction != null) {
				WeiboDetailPageView.getReviewButton(view).setOnClickListener(new ReviewClickListener(this));
			}
			if (this.data.groupAction != null) {
				WeiboDetailPageView.getGroupButton(view).setOnClickListener(new GroupClickListener(this));
			}
			WeiboDetailPageView.getShareButton(view).setOnClickListener(new WeiboShareClickListener(this));
		}
	}
}
