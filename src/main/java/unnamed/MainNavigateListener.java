package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;
import cn.ralrotra.client3316484.view.CListView;

public final class MainNavigateListener implements View.OnClickListener {
    private CListView view;

    public MainNavigateListener(CListView cListView) {
        this.view = cListView;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(CListView.getActivity(this.view), main.class);
        // Together the two flags return to an existing main activity, closing the ones above it,
        // instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(this.view).startActivity(intent);
    }
}
