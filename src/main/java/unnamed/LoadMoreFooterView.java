/*
 * Footer for an XListView that shows a load-more hint or a progress indicator. The constructor
 * inflates the footer layout and keeps its content, progress and hint views. setState switches
 * their visibility and text. The margin, collapse and expand methods change the content view's
 * layout params in place and set them back so the change is applied.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.component.XListView;

public final class LoadMoreFooterView extends LinearLayout{
	
	private Context context;
	private View contentView,loadingView;
	private TextView stateTextView;
	
	public LoadMoreFooterView(XListView listView, Context context) {
		super(context);
		this.context = context;
		LinearLayout listViewLoadMore = (LinearLayout)LayoutInflater.from(this.context).inflate(R.layout.listview_footer,null);
		addView(listViewLoadMore);
		listViewLoadMore.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		contentView = listViewLoadMore.findViewById(R.id.xlistview_footer_content);     
		loadingView = listViewLoadMore.findViewById(R.id.xlistview_footer_progressbar);
		stateTextView = (TextView)listViewLoadMore.findViewById(R.id.xlistview_footer_hint_textview);
	}
	
	public final void setState(int state) {
		// Both views start INVISIBLE, so each branch only turns on what it needs.
		stateTextView.setVisibility(View.INVISIBLE);
		loadingView.setVisibility(View.INVISIBLE);
		// States: 0 hides both (GONE), 1 shows one hint, 2 shows progress with text, any other
		// value shows another hint.
		if(state == 1) {
			stateTextView.setVisibility(View.VISIBLE);
			stateTextView.setText(R.string.xlistview_footer_hint_normal);
		}
		else if(state == 2) {
			loadingView.setVisibility(View.VISIBLE);
			// State 2 keeps whatever hint text was set last, since only the visibility changes
			// here.
			stateTextView.setVisibility(View.VISIBLE);
		}
		else if (state == 0) {
			// GONE, unlike INVISIBLE, also frees the space the views took.
			stateTextView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		}
		else {
			stateTextView.setVisibility(View.VISIBLE);
			stateTextView.setText(R.string.xlistview_footer_hint_last);
		}
	}
	
	public final void setBottomMargin(int margin) {
		// Negative margins are ignored and leave the current margin as it was.
		if(margin < 0) {
			return;
		}
		else {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();
			params.bottomMargin = margin;
			contentView.setLayoutParams(params);
		}
	}
	
	public final int getBottomMargin() {
		// Returns the margin last applied, whether by setBottomMargin or by the inflated layout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		return params.bottomMargin;
	}
	
	public final void collapse() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		// Height 0 hides the content while the footer stays in the list; expand restores it to
		// wrap its content.
		params.height = 0;
		contentView.setLayoutParams(params);
	}
	
	public final void expand() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.getLayoutParams();
		params.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(params);
	}
}
