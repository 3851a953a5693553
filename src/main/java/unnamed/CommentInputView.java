/*
 * Row view that inflates lv_comment_input into itself and exposes its avatar, submit button, text
 * field and counter as public fields for callers to wire up.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

/**
 * Comment input row; CommentCharCountWatcher reads editText and writes countView.
 */
public final class CommentInputView
extends LinearLayout
{
	public ImageView avatarView;
	public Button submitButton;
	public EditText editText;
	public TextView countView;
	
	public CommentInputView(ActionView view, Context context)
	{
		super(context);
		
		// Inflation must precede the four lookups, because they read views from the layout that
		// was just attached to this row.
		inflate(context, R.layout.lv_comment_input, this);
		
		this.avatarView = (ImageView)findViewById(R.id.lv_comment_input_avatar);
		this.submitButton = (Button)findViewById(R.id.lv_comment_input_submit);
		this.editText = (EditText)findViewById(R.id.lv_comment_input_edittext);
		this.countView = (TextView)findViewById(R.id.lv_comment_input_count);		
	}
}
