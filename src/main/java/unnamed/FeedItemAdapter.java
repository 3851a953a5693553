/*
 * List adapter that renders feed items. Each row shows an avatar, name, text and time, plus either
 * a single image or a link card, and hides any part whose string is empty. Rows reuse a
 * FeedItemHolder kept in the tag, and images load through the activity's imageLoader at sizes from
 * dipToPx. Every bind attaches fresh touch and click listeners tied to that item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.PersonDetailPageView;

import java.util.ArrayList;

public final class FeedItemAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  BaseActivity activity;

  public FeedItemAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList items)
  {
    this.items = items;
    this.activity = activity;
    inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    FeedItem feedItem;
    FeedItemHolder holder;
    feedItem = (FeedItem)items.get(position);
    // A null item skips binding and hands back convertView as it was given.
    if (feedItem == null)
    {
      return convertView;
    }

    // The instanceof test rejects views tagged with anything other than a FeedItemHolder, so the
    // cast below cannot fail.
    if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof FeedItemHolder))) {
      holder = new FeedItemHolder(this);
      convertView = inflater.inflate(R.layout.feed_item, null);
      holder.avatar = (ImageView)convertView.findViewById(R.id.feed_avatar);
      holder.name = (TextView)convertView.findViewById(R.id.name);
      holder.content = (TextView)convertView.findViewById(R.id.feed_content);
      holder.image = (ImageView)convertView.findViewById(R.id.feed_image);
      holder.linkLayout = (RelativeLayout)convertView.findViewById(R.id.feed_link);
      holder.linkTitle = (TextView)convertView.findViewById(R.id.feed_link_title);
      holder.linkSummary = (TextView)convertView.findViewById(R.id.feed_link_summary);
      holder.linkImage = (ImageView)convertView.findViewById(R.id.feed_link_image);
      holder.time = (TextView)convertView.findViewById(R.id.feed_time);
      holder.linkSource = (TextView)convertView.findViewById(R.id.feed_link_source);
      holder.linkDetail = (TextView)convertView.findViewById(R.id.feed_link_detail);
      convertView.setTag(holder);
    }
    else
    {
      holder = (FeedItemHolder)convertView.getTag();
    }

    // An empty string means the part is absent. These string fields must be non-null, since equals
    // is called on them.
    if (!feedItem.avatarUrl.equals("")) {
      holder.avatar.setVisibility(View.VISIBLE);
      // The same pixel size goes into the sized URL and is the loader's target size. The default
      // avatar is the placeholder.
      int size = DisplayUtil.dipToPx(activity, 32.0F);
      activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, feedItem.avatarUrl, size, size), holder.avatar, activity.defaultAvatar, size, size, null, 0);
    }
    else {
      holder.avatar.setVisibility(View.GONE);
    }

    if (!feedItem.name.equals("")) {
      holder.name.setVisibility(View.VISIBLE);
      holder.name.setText(feedItem.name);
    } else {
      holder.name.setVisibility(View.GONE);
    }

    if (!feedItem.content.equals("")) {
      holder.content.setVisibility(View.VISIBLE);
      holder.content.setText(feedItem.content);
    } else {
      holder.content.setVisibility(View.GONE);
    }

    // An image wins over a link. When imageUrl is set the link card is hidden, even if link is
    // present.
    if (!feedItem.imageUrl.equals("")) {
      holder.image.setVisibility(View.VISIBLE);
      holder.linkLayout.setVisibility(View.GONE);
      int size = DisplayUtil.dipToPx(activity, 150.0F);
      activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, feedItem.imageUrl, size, size), holder.image, activity.defaultImage, size, size, null, 0);
      holder.image.setOnClickListener(new FeedImageClickListener(this, feedItem));
    } else {
      // With neither an image nor a link, both slots are hidden so a recycled row shows no earlier
      // media.
      if (feedItem.link == null) {
        holder.linkLayout.setVisibility(View.GONE);
        holder.image.setVisibility(View.GONE);
      } else {
        holder.linkLayout.setVisibility(View.VISIBLE);
        holder.image.setVisibility(View.GONE);
        if (feedItem.link != null) {
          FeedLink feedLink = feedItem.link;
          // The link's title, summary and imageUrl follow the same empty-means-hidden rule and
          // must also be non-null.
          if (!feedLink.title.equals("")) {
            holder.linkTitle.setVisibility(View.VISIBLE);
            holder.linkTitle.setText(feedLink.title);
          } else {
            holder.linkTitle.setVisibility(View.GONE);
          }
          if (!feedLink.summary.equals("")) {
            holder.linkSummary.setVisibility(View.VISIBLE);
            holder.linkSummary.setText(feedLink.summary);
          } else {
            holder.linkSummary.setVisibility(View.GONE);
          }
          if (!feedLink.imageUrl.equals("")) {
            holder.linkImage.setVisibility(View.VISIBLE);
            int size = DisplayUtil.dipToPx(activity, 150.0F);
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, feedLink.imageUrl, size, size), holder.linkImage, activity.defaultImage, size, size, null, 0);
            // Tapping the link image opens the link's imageUrl in the image viewer, not the link
            // itself.
            holder.linkImage.setOnClickListener(new FeedLinkClickListener(this, feedLink));
          } else {
            holder.linkImage.setVisibility(View.GONE);
          }
          // Source and detail are always filled, each after its string-resource label, even when
          // they are empty.
          holder.linkSource.setText(activity.getString(R.string.detail_likes) + feedLink.source);
          holder.linkDetail.setText(activity.getString(R.string.detail_comments) + feedLink.detail);
        }
      }
    }

    if (!feedItem.time.equals("")) {
      holder.time.setVisibility(View.VISIBLE);

      holder.time.setText(feedItem.time);
    } else {
      holder.time.setVisibility(View.GONE);
    }

    // Listeners and background are set again on every bind, because a recycled row still carries
    // those of its earlier item.
    convertView.setOnTouchListener(new FeedItemTouchListener(this));
    convertView.setBackgroundColor(convertView.getResources().getColor(R.color.city_row_normal));
    convertView.setClickable(true);
    convertView.setOnClickListener(new FeedItemClickListener(this, feedItem));
    return convertView;
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final int getCount() {
    return this.items.size();
  }
}
