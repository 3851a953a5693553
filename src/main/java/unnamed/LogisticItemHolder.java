/*
 * Caches one logistics row's views for reuse by the list adapter; the constructor ignores its
 * argument.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.view.WeShopLogisticView;

public final class LogisticItemHolder
{
  TextView dateView;
  TextView timeView;
  TextView contentView;
  RelativeLayout backgroundLayout;

  LogisticItemHolder(WeShopLogisticView logisticView)
  {
  }
}
