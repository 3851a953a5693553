package unnamed;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.view.ActionView;

/**
 * Keeps the comment counter current and caps the comment at 140 characters.
 */
public final class CommentCharCountWatcher implements TextWatcher
{
	private ActionView actionView;
	private CommentInputView inputView;
	
	public CommentCharCountWatcher(ActionView view, CommentInputView inputView)
	{
		this.actionView = view;
		this.inputView = inputView;
	}
	
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// The counter shows the current length followed by the localized suffix string.
		this.inputView.countView.setText(this.inputView.editText.getText().length() + this.actionView.getResources().getString(R.string.topic_comment_count));
    	//this usage is used to limit the maximum input text length
    	if(this.inputView.editText.getText().length() > 140)
    	{
    		// setText re-enters this watcher, so the counter is rewritten to 140 before the red
    		// color below is applied.
    		this.inputView.editText.setText(this.inputView.editText.getText().subSequence(0, 140));
    		
    		//set the sum color to red
    		this.inputView.countView.setTextColor(Color.RED);
    	}
    	else
    	{
    		//if text char count < or = 140 then set the sum color to green
    		this.inputView.countView.setTextColor(actionView.getResources().getColor(R.color.color_728c00));
    	}
	}
	
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}
	
	@Override
	public final void afterTextChanged(Editable s)
	{
		if(this.inputView.editText.getText().length() > 140)
			this.inputView.editText.getText().subSequence(0, 140);
	}
}
