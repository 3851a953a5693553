package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.util.ArrayList;

/**
 * Grid of evaluation photos. Each entry is an AlbumPhoto, and its type picks the cell: type 3 is
 * the add-photo cell, and the others show a photo with upload progress.
 */
public final class WeShopEvaluationAdapter extends BaseAdapter {

    final WeShopEvaluationView evaluationView;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's list, so getItems and the caller share
     * one list object.
     */
    private ArrayList items = new ArrayList();

    public final Object getItem(int i)
    {
        return getEntry(i);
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

    public final AlbumPhoto getEntry(int i)
    {
        return (AlbumPhoto)items.get(i);
    }

    public final long getItemId(int i)
    {
        // Ids are positions, so they shift when an earlier entry is removed.
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        AlbumPhoto albumphoto = (AlbumPhoto)items.get(i);
        // A null entry returns the passed view unchanged, which may itself be null.
        if(albumphoto != null)
        {
            if(albumphoto.type == 3)
            {
                // type 3 is the cell that opens the photo picker
                view = inflater.inflate(R.layout.evaluation_add_item, null);
                ImageView imageview = (ImageView)view.findViewById(R.id.evaluation_add_image);
                imageview.setImageResource(R.drawable.evaluation_add);
                imageview.setOnClickListener(new AddPhotoClickListener(this));
            } else
            {
                EvaluationHolder evaluationholder;
                // A recycled view is reused only if it carries an EvaluationHolder. The add-photo
                // cell is inflated fresh every time and never tagged, so it is never reused here.
                if(view == null || view.getTag() == null || !(view.getTag() instanceof EvaluationHolder))
                {
                    evaluationholder = new EvaluationHolder(this);
                    view = inflater.inflate(R.layout.evaluation_pic_item, null);
                    evaluationholder.photo = (ImageView)view.findViewById(R.id.feed_avatar);
                    evaluationholder.percentText = (TextView)view.findViewById(R.id.evaluation_percent);
                    evaluationholder.mask = view.findViewById(R.id.evaluation_mask);
                    evaluationholder.removeButton = (ImageView)view.findViewById(R.id.evaluation_remove);
                    view.setTag(evaluationholder);
                } else
                {
                    evaluationholder = (EvaluationHolder)view.getTag();
                }
                // Only type 1 loads an image. Other types keep whatever image a recycled holder
                // last showed.
                if(albumphoto.type == 1)
                    WeShopEvaluationView.getActivity(evaluationView).imageLoader.loadImage(WeShopEvaluationView.getActivity(evaluationView), (new StringBuilder()).append("").append(albumphoto.photoId).toString(), evaluationholder.photo, null, 0, 0, null, 5);
                if(albumphoto.progress != 100)
                {
                    evaluationholder.percentText.setVisibility(View.VISIBLE);
                    evaluationholder.mask.setVisibility(View.VISIBLE);
                    evaluationholder.percentText.setText(String.valueOf(albumphoto.progress) + "%");
                    try
                    {
                        // The mask covers the unfinished share of the photo height. At 30%
                        // progress on a 200px photo, the mask is 200*70/100 = 140px.
                        evaluationholder.mask.getLayoutParams().height = (evaluationholder.photo.getLayoutParams().height * (100 - albumphoto.progress)) / 100;
                    }
                    catch(Exception exception)
                    {
                        exception.printStackTrace();
                    }
                } else
                {
                    evaluationholder.percentText.setVisibility(View.GONE);
                    evaluationholder.mask.setVisibility(View.GONE);
                }
                // The listener is rebound on every call so it carries the current position.
                if(albumphoto.deletable != 0)
                {
                    evaluationholder.removeButton.setVisibility(View.VISIBLE);
                    evaluationholder.removeButton.setOnClickListener(new RemovePhotoClickListener(this, i));
                } else
                {
                    evaluationholder.removeButton.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }
}
