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
        intent = new Intent(WeShopEvaluationView.getActivity(adapter.evaluationView), BaseActivity.class);
        actionitem = new ActionItem();
        actionitem.actionType = 0x30d47;
        // get(0) needs at least one cover info; an empty list throws here.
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
