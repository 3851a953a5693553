/*
 * A tap opens the first action of the shake view's result through ActionRouter, so the result
 * needs at least one action.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener {
    private ShakeViewHolder holder;

    ShakeItemClickListener(ShakeViewHolder shakeViewHolder) {
        this.holder = shakeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ActionRouter.openAction(CShakeView.getActivity(this.holder.view), CShakeView.getResult(this.holder.view).actions.get(0), null);
    }
}
