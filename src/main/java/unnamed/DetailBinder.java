/*
 * Binds one parsed DetailData onto a commodity detail view as a Runnable. It first stores the
 * data's actions, pictures and thumbnails on the view. It then fills each section: main picture,
 * texts, prices, main and extra buttons, notice, store, thumbnails and share. Most sections are
 * shown or hidden by whether their value is empty. The click listeners created here keep this
 * binder and read the stored actions, and the share listener also reads the data, only when
 * clicked. It ends by asking the activity to show the view's stored detail content.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.app.Activity;

import cn.ralrotra.client3316484.view.CommodityDetailPageView;

public final class DetailBinder
    implements Runnable
{
    /**
     * Detail view whose widgets and stored actions are bound here; every click listener reaches it
     * through this field.
     */
    final CommodityDetailPageView view;
    /**
     * Parsed detail data; it may be null, in which case no section is bound.
     */
    final DetailData data;
    /**
     * Host activity passed as the context to image loading and action routing. The view's own
     * activity separately supplies the screen width, image loader and default image.
     */
    final Activity activity;

    public DetailBinder(CommodityDetailPageView detailView, DetailData detailData, Activity hostActivity)
    {
        view = detailView;
        data = detailData;
        activity = hostActivity;
    }

    @Override
    public final void run()
    {
        // With null data every binding below is skipped, but showContentInfo still runs.
        if(data != null)
        {
            // The actions and lists are stored on the view first, so the checks below and the
            // click listeners read them from the view.
            CommodityDetailPageView.setButtonAction(view, data.commodity.buttonAction);
            CommodityDetailPageView.setNoticeAction(view, data.notice.action);
            CommodityDetailPageView.setPictures(view, data.commodity.pictures);
            CommodityDetailPageView.setExtraButtonAction(view, data.extra.action);
            CommodityDetailPageView.setStoreAction(view, data.store.action);
            CommodityDetailPageView.setThumbnails(view, data.thumbnails);
            if(data.commodity != null)
            {
                // No pictures, as when the data has no commodity section, or an empty first entry
                // leaves the picture view untouched, with no album click listener.
                if(CommodityDetailPageView.getPictures(view).length > 0 && !CommodityDetailPageView.getPictures(view)[0].equals(""))
                {
                    // picture is shown square at 95% of the screen width
                    int size = (CommodityDetailPageView.getActivity(view).screenWidth * 95) / 100;
                    // Example: a 720 px wide screen gives 720 * 95 / 100 = 684, so the picture is
                    // 684 by 684 px; integer division drops any fraction.
                    CommodityDetailPageView.getPictureView(view).getLayoutParams().width = size;
                    CommodityDetailPageView.getPictureView(view).getLayoutParams().height = size;
                    // The image URL, the loader and the view all use the same size by size square.
                    CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, CommodityDetailPageView.getPictures(view)[0], size, size), CommodityDetailPageView.getPictureView(view), CommodityDetailPageView.getActivity(view).defaultImage, size, size, null, 0);
                    // The album listener is attached only in this branch, so a commodity without a
                    // first picture opens no album.
                    CommodityDetailPageView.getPictureView(view).setOnClickListener(new AlbumClickListener(this));
                }
                // Title, subtitle and description are set only when non-empty. An empty value
                // leaves whatever text the widget already had, unlike the fields below, which are
                // hidden.
                if(!data.commodity.title.equals(""))
                {
                    CommodityDetailPageView.getTitleView(view).setText(data.commodity.title);
                }
                if(!data.commodity.subtitle.equals(""))
                {
                    CommodityDetailPageView.getSubtitleView(view).setText(data.commodity.subtitle);
                }
                if(!data.commodity.description.equals(""))
                {
                    CommodityDetailPageView.getDescriptionView(view).setText(data.commodity.description);
                }
                // For the optional fields below, an empty string hides the view and a value
                // shows it.
                if(!data.commodity.originalPrice.equals(""))
                {
                    CommodityDetailPageView.getOriginalPriceView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getOriginalPriceView(view).setText(data.commodity.originalPrice);
                    // setFlags replaces the paint's flags rather than adding one, so the price
                    // text ends up with the strike-through flag alone.
                    CommodityDetailPageView.getOriginalPriceView(view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else
                {
                    CommodityDetailPageView.getOriginalPriceView(view).setVisibility(View.GONE);
                }
                if(!data.commodity.price.equals(""))
                {
                    CommodityDetailPageView.getPriceView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getPriceView(view).setText(data.commodity.price);
                } else
                {
                    CommodityDetailPageView.getPriceView(view).setVisibility(View.GONE);
                }
                if(!data.commodity.discount.equals(""))
                {
                    CommodityDetailPageView.getDiscountView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getDiscountView(view).setText(data.commodity.discount);
                } else
                {
                    CommodityDetailPageView.getDiscountView(view).setVisibility(View.GONE);
                }
                if(!data.commodity.remark.equals(""))
                {
                    CommodityDetailPageView.getRemarkView(view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getRemarkView(view).setText(data.commodity.remark);
                } else
                {
                    CommodityDetailPageView.getRemarkView(view).setVisibility(View.GONE);
                }
                // The button appears only when the data has a button and an action was stored; if
                // either is missing, the layout is hidden.
                if(data.commodity.button != null && CommodityDetailPageView.getButtonAction(view) != null)
                {
                    // A visible button is clickable even when disabled, but only an enabled one
                    // gets a listener, so tapping a disabled button does nothing.
                    if(data.commodity.button.visible)
                    {
                        CommodityDetailPageView.getButtonLayout(view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getButtonLayout(view).setClickable(true);
                        CommodityDetailPageView.getButtonTextView(view).setText(data.commodity.button.text);
                        if(!data.commodity.button.disabled)
                        {
                            // Styles 0, 1 and 2 select gray, red and blue; any other value keeps
                            // the layout's current background.
                            switch(data.commodity.button.style)
                            {
                            case 0:
                                CommodityDetailPageView.getButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_gray);
                                break;

                            case 1:
                                CommodityDetailPageView.getButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_red);
                                break;

                            case 2:
                                CommodityDetailPageView.getButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_blue);
                                break;
                            }
                            CommodityDetailPageView.getButtonLayout(view).setOnClickListener(new CommodityButtonClickListener(this));
                        } else
                        {
                            // A disabled button is always gray, whatever its style.
                            CommodityDetailPageView.getButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_gray);
                        }
                    } else
                    {
                        CommodityDetailPageView.getButtonLayout(view).setVisibility(View.GONE);
                    }
                } else
                {
                    CommodityDetailPageView.getButtonLayout(view).setVisibility(View.GONE);
                }
                // The whole notice section depends on the title alone; the summary and detail are
                // set only when non-empty and otherwise keep their old text.
                if(data.notice.title.equals(""))
                {
                    CommodityDetailPageView.getNoticeLayout(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getNoticeLayout(view).setVisibility(View.VISIBLE);
                    if(!data.notice.title.equals(""))
                    {
                        CommodityDetailPageView.getNoticeTitleView(view).setText(data.notice.title);
                    }
                    if(!data.notice.summary.equals(""))
                    {
                        CommodityDetailPageView.getNoticeSummaryView(view).setText(data.notice.summary);
                    }
                    if(!data.notice.detail.equals(""))
                    {
                        CommodityDetailPageView.getNoticeDetailView(view).setText(data.notice.detail);
                    }
                    // The notice becomes clickable only when a notice action was stored.
                    if(CommodityDetailPageView.getNoticeAction(view) != null)
                    {
                        CommodityDetailPageView.getNoticeLayout(view).setOnClickListener(new NoticeClickListener(this));
                    }
                }
                // The extra button follows the same visible, disabled and style rules as the main
                // button, checked against data.extra and the stored extra button action.
                if(data.extra.button != null && CommodityDetailPageView.getExtraButtonAction(view) != null)
                {
                    if(data.extra.button.visible)
                    {
                        CommodityDetailPageView.getExtraButtonLayout(view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getExtraButtonLayout(view).setClickable(true);
                        CommodityDetailPageView.getExtraButtonTextView(view).setText(data.extra.button.text);
                        if(!data.extra.button.disabled)
                        {
                            switch(data.extra.button.style)
                            {
                            case 0:
                                CommodityDetailPageView.getExtraButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_gray);
                                break;

                            case 1:
                                CommodityDetailPageView.getExtraButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_red);
                                break;

                            case 2:
                                CommodityDetailPageView.getExtraButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_blue);
                                break;
                            }
                            CommodityDetailPageView.getExtraButtonLayout(view).setOnClickListener(new ExtraButtonClickListener(this));
                        } else
                        {
                            CommodityDetailPageView.getExtraButtonLayout(view).setBackgroundResource(R.drawable.commodity_button_gray);
                        }
                    } else
                    {
                        CommodityDetailPageView.getExtraButtonLayout(view).setVisibility(View.GONE);
                    }
                } else
                {
                    CommodityDetailPageView.getExtraButtonLayout(view).setVisibility(View.GONE);
                }
                // An empty store name hides the whole store section, logo and icon included.
                if(data.store.name.equals(""))
                {
                    CommodityDetailPageView.getStoreLayout(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getStoreLayout(view).setVisibility(View.VISIBLE);
                    if(!data.store.logoUrl.equals(""))
                    {
                        // The logo view's current width goes through dipToPx and is used for both
                        // sides of a square request, so it depends on the view already having a
                        // width.
                        int logoSize = DisplayUtil.dipToPx(activity, CommodityDetailPageView.getStoreLogoView(view).getWidth());
                        CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, ApiClient.getSizedImageUrl(activity, data.store.logoUrl, logoSize, logoSize), CommodityDetailPageView.getStoreLogoView(view), CommodityDetailPageView.getActivity(view).defaultImage, logoSize, logoSize, null, 0);
                    }
                    if(!data.store.name.equals(""))
                    {
                        CommodityDetailPageView.getStoreNameView(view).setText(data.store.name);
                    }
                    if(!data.store.iconName.equals(""))
                    {
                        // a bundled drawable is used when one matches, otherwise the icon is downloaded
                        int iconId = DisplayUtil.getDrawableId(CommodityDetailPageView.getActivity(view), data.store.iconName);
                        // A zero id means no bundled drawable matched. The name itself is then
                        // passed to the loader as the image source, sized to the icon view's
                        // current width and height.
                        if(iconId == 0)
                        {
                            CommodityDetailPageView.getActivity(view).imageLoader.loadImage(activity, data.store.iconName, CommodityDetailPageView.getStoreIconView(view), CommodityDetailPageView.getActivity(view).defaultImage, CommodityDetailPageView.getStoreIconView(view).getWidth(), CommodityDetailPageView.getStoreIconView(view).getHeight(), "png", 1);
                        } else
                        {
                            CommodityDetailPageView.getStoreIconView(view).setImageResource(iconId);
                        }
                    }
                    if(CommodityDetailPageView.getStoreAction(view) != null)
                    {
                        // Taps are caught by the separate store click view, not by the whole store
                        // layout.
                        CommodityDetailPageView.getStoreClickView(view).setOnClickListener(new StoreClickListener(this));
                    }
                }
                // Only the first entry's image URL is checked; later entries may still have empty
                // URLs.
                if(data.thumbnails == null || data.thumbnails.size() == 0 || data.thumbnails.get(0).imageUrl.equals(""))
                {
                    CommodityDetailPageView.getThumbnailLayout(view).setVisibility(View.GONE);
                } else
                {
                    CommodityDetailPageView.getThumbnailLayout(view).setVisibility(View.VISIBLE);
                    // The adapter reads the thumbnail list stored on the view above.
                    CommodityDetailPageView.getThumbnailListView(view).setAdapter(new ThumbnailAdapter(view, CommodityDetailPageView.getActivity(view)));
                }
                // Share is wired whenever commodity data is present, however the other sections
                // turned out.
                CommodityDetailPageView.getShareButton(view).setImageResource(R.drawable.commodity_share);
                CommodityDetailPageView.getShareButton(view).setOnClickListener(new ShareClickListener(this));
            }
        }
        // This shows the detail content the load task stored on the view, not the data bound here.
        CommodityDetailPageView.getActivity(view).showContentInfo(CommodityDetailPageView.getDetailContent(view));
    }
}
