/*
 * Runs on the view's handler with a successful order count result and shows each of the five
 * counts in its own view. A count above zero makes its view visible with the number as text, while
 * zero or a negative count hides the view with GONE.
 */
package unnamed;

import android.view.View;
import cn.ralrotra.client3316484.view.WeShopUserInfoView;

final class OrderCountUpdateTask
    implements Runnable
{

    OrderCountUpdateTask(OrderCountLoadTask loadTask, OrderCountResult countResult)
    {
        task = loadTask;
        result = countResult;
    }

    private OrderCountResult result;
    private OrderCountLoadTask task;

    @Override
    public final void run()
    {
        // The loading indicator is hidden whenever a successful result arrives.
        WeShopUserInfoView.getLoadingView(task.infoView).setVisibility(View.GONE);
        // The five blocks are independent and each sets its view on every run, so no number from
        // an earlier result lingers.
        if(result.firstCount > 0)
        {
            WeShopUserInfoView.getFirstCountView(task.infoView).setVisibility(View.VISIBLE);
            // Appending to an empty string turns the int into text, so 3 becomes "3"; passing the
            // int alone to setText would make it read as a resource id.
            WeShopUserInfoView.getFirstCountView(task.infoView).setText((new StringBuilder()).append("").append(result.firstCount).toString());
        } else
        {
            // GONE takes the view out of layout, so a count that dropped to zero leaves neither an
            // old number nor empty space.
            WeShopUserInfoView.getFirstCountView(task.infoView).setVisibility(View.GONE);
        }
        if(result.secondCount > 0)
        {
            WeShopUserInfoView.getSecondCountView(task.infoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getSecondCountView(task.infoView).setText((new StringBuilder()).append("").append(result.secondCount).toString());
        } else
        {
            WeShopUserInfoView.getSecondCountView(task.infoView).setVisibility(View.GONE);
        }
        if(result.thirdCount > 0)
        {
            WeShopUserInfoView.getThirdCountView(task.infoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getThirdCountView(task.infoView).setText((new StringBuilder()).append("").append(result.thirdCount).toString());
        } else
        {
            WeShopUserInfoView.getThirdCountView(task.infoView).setVisibility(View.GONE);
        }
        if(result.fourthCount > 0)
        {
            WeShopUserInfoView.getFourthCountView(task.infoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFourthCountView(task.infoView).setText((new StringBuilder()).append("").append(result.fourthCount).toString());
        } else
        {
            WeShopUserInfoView.getFourthCountView(task.infoView).setVisibility(View.GONE);
        }
        if(result.fifthCount > 0)
        {
            WeShopUserInfoView.getFifthCountView(task.infoView).setVisibility(View.VISIBLE);
            WeShopUserInfoView.getFifthCountView(task.infoView).setText((new StringBuilder()).append("").append(result.fifthCount).toString());
            return;
        } else
        {
            WeShopUserInfoView.getFifthCountView(task.infoView).setVisibility(View.GONE);
            return;
        }
    }
}
