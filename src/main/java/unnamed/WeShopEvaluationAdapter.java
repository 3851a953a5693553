/*
 * Feeds the evaluation screen's photo grid from a list of AlbumPhoto entries that it holds by
 * reference from its caller. Each entry is drawn either as the add cell (type 3), whose image gets
 * an AddPhotoClickListener, or as a photo cell. A photo cell shows upload progress as a percent
 * label and a shrinking mask, plus a remove button while the entry is deletable. PhotoUploadTask
 * and UploadFailureRunnable change progress and deletable on these entries and call
 * notifyDataSetChanged to redraw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class WeShopEvaluationAdapter extends BaseAdapter {

    final WeShopEvaluationView evaluationView;
    private LayoutInflater inflater;
    /**
     * Replaced by the constructor's list; getItems returns that same list, so changes made through
     * it show in the grid after notifyDataSetChanged.
     */
    private ArrayList items = new ArrayList();

    public final Object getItem(int position)
    {
        return getEntry(position);
    }

    public WeShopEvaluationAdapter(WeShopEvaluationView view, ArrayList list)
    {
        super();
        evaluationView = view;
        items = list;
        inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(view));
    }

    public final int getCount()
    {
        return items.size();
    }

    public final ArrayList getItems()
    {
        return items;
    }

    public final AlbumPhoto getEntry(int position)
    {
        return (AlbumPhoto)items.get(position);
    }

    public final long getItemId(int position)
    {
        // The id is the position itself, so an entry's id changes when entries move.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        AlbumPhoto photo = (AlbumPhoto)items.get(position);
        if(photo != null)
        {
            if(photo.type == 3)
            {
                // type 3 is the cell that opens the photo picker
                view = inflater.inflate(R.layout.evaluation_add_item, null);
                ImageView addImage = (ImageView)view.findViewById(R.id.evaluation_add_image);
                addImage.setImageResource(R.drawable.evaluation_add);
                addImage.setOnClickListener(new AddPhotoClickListener(this));
            } else
            {
                EvaluationHolder holder;
                // A recycled view is reused only if it carries an EvaluationHolder; the add cell
                // is inflated fresh each time and sets no tag, so a view that held it is never
                // reused for a photo.
                if(view == null || view.getTag() == null || !(view.getTag() instanceof EvaluationHolder))
                {
                    holder = new EvaluationHolder(this);
                    view = inflater.inflate(R.layout.evaluation_pic_item, null);
                    holder.photo = (ImageView)view.findViewById(R.id.feed_avatar);
                    holder.percentText = (TextView)view.findViewById(R.id.evaluation_percent);
                    holder.mask = view.findViewById(R.id.evaluation_mask);
                    holder.removeButton = (ImageView)view.findViewById(R.id.evaluation_remove);
                    view.setTag(holder);
                } else
                {
                    holder = (EvaluationHolder)view.getTag();
                }
                // Only type 1 entries are loaded into the image view, keyed by their photo id as
                // text; other types keep whatever the reused view showed.
                if(photo.type == 1)
                    WeShopEvaluationView.getActivity(evaluationView).imageLoader.loadImage(WeShopEvaluationView.getActivity(evaluationView), "" + photo.photoId, holder.photo, null, 0, 0, null, 5);
                if(photo.progress != 100)
                {
                    holder.percentText.setVisibility(View.VISIBLE);
                    holder.mask.setVisibility(View.VISIBLE);
                    holder.percentText.setText(String.valueOf(photo.progress) + "%");
                    try
                    {
                        // The mask covers the part not yet uploaded: with a photo height of 200
                        // and progress 30 it is 200*70/100 = 140, using integer division.
                        holder.mask.getLayoutParams().height = (holder.photo.getLayoutParams().height * (100 - photo.progress)) / 100;
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                } else
                {
                    holder.percentText.setVisibility(View.GONE);
                    holder.mask.setVisibility(View.GONE);
                }
                if(photo.deletable != 0)
                {
                    holder.removeButton.setVisibility(View.VISIBLE);
                    // A new listener is bound on each draw, so the button removes the position
                    // this cell shows now.
                    holder.removeButton.setOnClickListener(new RemovePhotoClickListener(this, position));
                } else
                {
                    holder.removeButton.setVisibility(View.GONE);
                }
            }
        }
        // A null entry returns the incoming view unchanged.
        return view;
    }
}
