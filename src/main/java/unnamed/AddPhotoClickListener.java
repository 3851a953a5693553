package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;


/**
 * Opens BaseActivity with the first cover info and the current selection. The result returns to
 * the view's activity under request code 60234.
 */
final class AddPhotoClickListener implements View.OnClickListener {

    private WeShopEvaluationAdapter adapter;

    public final void onClick(View view)
    {
        Intent intent;
        ActionItem actionItem;
        // Without a cover (the device has no pictures now) only a message is shown, as AddPicClickListener does.
        if (WeShopEvaluationView.getCoverList(adapter.evaluationView).isEmpty()) {
            WeShopEvaluationView.showMessage(adapter.evaluationView, WeShopEvaluationView.getActivity(adapter.evaluationView), WeShopEvaluationView.getActivity(adapter.evaluationView).getString(R.string.album_no_photos));
            return;
        }
        intent = new Intent(WeShopEvaluationView.getActivity(adapter.evaluationView), BaseActivity.class);
        actionItem = new ActionItem();
        actionItem.actionType = 200007;
        intent.putExtra("CoverInfo", WeShopEvaluationView.getCoverList(adapter.evaluationView).get(0));
        intent.putExtra("ActionItem", actionItem);
        intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.evaluationView));
        WeShopEvaluationView.getActivity(adapter.evaluationView).startActivityForResult(intent, 60234);
    }

    AddPhotoClickListener(WeShopEvaluationAdapter evaluationAdapter)
    {
        super();
        adapter = evaluationAdapter;
    }
}
