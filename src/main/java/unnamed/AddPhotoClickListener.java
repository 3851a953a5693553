package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * Opens BaseActivity with the first cover info and the current selection. The result returns to
 * the view's activity under request code 0xeb4a.
 */
final class AddPhotoClickListener implements View.OnClickListener {

    private WeShopEvaluationAdapter adapter;

    public final void onClick(View view)
    {
        Intent intent;
        ActionItem actionitem;
        // Without a cover (the device has no pictures now) only a message is shown, as AddPicClickListener does.
        if (WeShopEvaluationView.getCoverList(adapter.evaluationView).isEmpty()) {
            WeShopEvaluationView.showMessage(adapter.evaluationView, WeShopEvaluationView.getActivity(adapter.evaluationView), WeShopEvaluationView.getActivity(adapter.evaluationView).getString(R.string.album_no_photos));
            return;
        }
        intent = new Intent(WeShopEvaluationView.getActivity(adapter.evaluationView), BaseActivity.class);
        actionitem = new ActionItem();
        actionitem.actionType = 0x30d47;
        intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(adapter.evaluationView).get(0));
        intent.putExtra("ActionItem", actionitem);
        intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.evaluationView));
        WeShopEvaluationView.getActivity(adapter.evaluationView).startActivityForResult(intent, 0xeb4a);
    }

    AddPhotoClickListener(WeShopEvaluationAdapter weshopevaluationadapter)
    {
        super();
        adapter = weshopevaluationadapter;
    }
}
