package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;
import cn.ralrotra.client3316484.view.WeShopFinishView;

public final class HomeClickListener implements View.OnClickListener {

    private WeShopFinishView finishView;

    public final void onClick(View view) {
    	Intent intent = new Intent(WeShopFinishView.getActivity(finishView), main.class);
        // Clear-top with single-top added: an existing main instance is
        // brought back and the activities above it are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopFinishView.getActivity(finishView).startActivity(intent);
	}

	public HomeClickListener(WeShopFinishView finishView) {
		super();
		this.finishView = finishView;
	}
}
