/*
 * Title bar built by inflating bar_content. It exposes the right-hand button view as contentView
 * and the title TextView as titleText for callers to fill in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R.id;
import cn.ralrotra.client3316484.R.layout;

public final class TitleBarView extends LinearLayout {
    public View contentView;
    public TextView titleText;

    public TitleBarView(BaseActivity baseActivity, Context context) {
        super(context);
        inflate(context, layout.bar_content, this);
        this.contentView = findViewById(id.tile_bar_right_btn);
        this.titleText = (TextView) findViewById(id.title);
    }
}
