package unnamed;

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

/**
 * Binds FeedItem rows. Each optional field hides its view when empty, so recycled rows never keep
 * stale content.
 */
public final class FeedItemAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  BaseActivity activity;

  public FeedItemAdapter(PersonDetailPageView view, BaseActivity activity, ArrayList items)
  {
    this.items = items;
    this.activity = activity;
    inflater = ((LayoutInflater)activity.getSystemService("layout_inflater"));
  }

  public final View getView(int position, View convertView, ViewGroup parent)
  {
    FeedItem feedItem;
    FeedItemHolder holder;
    feedItem = (FeedItem)items.get(position);
    if (feedItem == null)
    {
      return convertView;
    }

    // A view is reused only when its tag is a FeedItemHolder. Anything else is inflated fresh.
    if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof FeedItemHolder))) {
      holder = new FeedItemHolder(this, (byte)0);
      convertView = inflater.inflate(2130903070, null);
      holder.avatar = ((ImageView)convertView.findViewById(2131361890));
      holder.name = ((TextView)convertView.findViewById(2131361826));
      holder.content = ((TextView)convertView.findViewById(2131361936));
      holder.image = ((ImageView)convertView.findViewById(2131361938));
      holder.linkLayout = ((RelativeLayout)convertView.findViewById(2131361939));
      holder.linkTitle = ((TextView)convertView.findViewById(2131361940));
      holder.linkSummary = ((TextView)convertView.findViewById(2131361941));
      holder.linkImage = ((ImageView)convertView.findViewById(2131361942));
      holder.time = ((TextView)convertView.findViewById(2131361945));
      holder.linkSource = ((TextView)convertView.findViewById(2131361943));
      holder.linkDetail = ((TextView)convertView.findViewById(2131361944));
      convertView.setTag(holder);
    }
    else
    {
      holder = (FeedItemHolder)convertView.getTag();
    }

    // Fields are compared with equals(""), so they must be non-null. An empty string means absent.
    if (!feedItem.avatarUrl.equals("")) {
      holder.avatar.setVisibility(0);
      // The same pixel size is used for the URL request and the loader.
      int size = DisplayUtil.dipToPx(activity, 32.0F);
      activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, feedItem.avatarUrl, size, size), holder.avatar, activity.defaultAvatar, size, size, null, 0);
    }
    else {
      holder.avatar.setVisibility(8);
    }

    if (!feedItem.name.equals("")) {
      holder.name.setVisibility(0);
      holder.name.setText(feedItem.name);
    } else {
      holder.name.setVisibility(8);
    }

    if (!feedItem.content.equals("")) {
      holder.content.setVisibility(0);
      holder.content.setText(feedItem.content);
    } else {
      holder.content.setVisibility(8);
    }

    // An image wins over a link. The image and the link block are never both visible.
    if (!feedItem.imageUrl.equals("")) {
      holder.image.setVisibility(0);
      holder.linkLayout.setVisibility(8);
      int size = DisplayUtil.dipToPx(activity, 150.0F);
      activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, feedItem.imageUrl, size, size), holder.image, activity.defaultImage, size, size, null, 0);
      holder.image.setOnClickListener(new FeedImageClickListener(this, feedItem));
    } else {
      if (feedItem.link == null) {
        holder.linkLayout.setVisibility(8);
        holder.image.setVisibility(8);
      } else {
        holder.linkLayout.setVisibility(0);
        holder.image.setVisibility(8);
        if (feedItem.link != null) {
          FeedLink feedLink = feedItem.link;
          if (!feedLink.title.equals("")) {
            holder.linkTitle.setVisibility(0);
            holder.linkTitle.setText(feedLink.title);
          } else {
            holder.linkTitle.setVisibility(8);
          }
          if (!feedLink.summary.equals("")) {
            holder.linkSummary.setVisibility(0);
            holder.linkSummary.setText(feedLink.summary);
          } else {
            holder.linkSummary.setVisibility(8);
          }
          if (!feedLink.imageUrl.equals("")) {
            holder.linkImage.setVisibility(0);
            int size = DisplayUtil.dipToPx(activity, 150.0F);
            activity.imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, feedLink.imageUrl, size, size), holder.linkImage, activity.defaultImage, size, size, null, 0);
            holder.linkImage.setOnClickListener(new FeedLinkClickListener(this, feedLink));
          } else {
            holder.linkImage.setVisibility(8);
          }
          // Source and detail are always shown with their label prefix, even when empty.
          holder.linkSource.setText(activity.getString(2131165219) + feedLink.source);
          holder.linkDetail.setText(activity.getString(2131165218) + feedLink.detail);
        }
      }
    }

    if (!feedItem.time.equals("")) {
      holder.time.setVisibility(0);

      holder.time.setText(feedItem.time);
    } else {
      holder.time.setVisibility(8);
    }

    // Listeners are set on every bind, so a recycled row acts on its current item.
    convertView.setOnTouchListener(new FeedItemTouchListener(this));
    convertView.setBackgroundColor(convertView.getResources().getColor(2131230813));
    convertView.setClickable(true);
    convertView.setOnClickListener(new FeedItemClickListener(this, feedItem));
    return convertView;
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    // The id is just the position, so it changes when the list changes.
    return position;
  }

  public final int getCount() {
    return this.items.size();
  }
}
