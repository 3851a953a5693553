/*
 * Ignores every click; the constructor takes the message history view but does not keep it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.WeShopMessageHistroyListView;

public final class NoOpClickListener
  implements View.OnClickListener
{
  public NoOpClickListener(WeShopMessageHistroyListView view)
  {
  }

  @Override
  public final void onClick(View v)
  {
  }
}
