package cn.ralrotra.client3316484.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client3316484.R;
import unnamed.MessageSendListener;
import unnamed.SendMessageClickListener;

/**
 * 消息的输入栏: 输入框与发送按钮; 发送交给登记的MessageSendListener, 然后收起键盘
 */
public class MySendMessage extends LinearLayout
{
	private EditText inputView;
	private MessageSendListener sendListener;
	private InputMethodManager inputMethodManager;

	public MySendMessage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputView = new EditText(context);
		inputView.setHint(R.string.message_hint);
		addView(inputView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		Button send = new Button(context);
		send.setText(R.string.message_send);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public String getMessage()
	{
		return inputView.getText().toString();
	}

	public void setMessage(String text)
	{
		inputView.setText(text);
	}

	public void setSendListener(MessageSendListener listener)
	{
		sendListener = listener;
	}

	public static MessageSendListener getSendListener(MySendMessage view)
	{
		return view.sendListener;
	}

	public static InputMethodManager getInputMethodManager(MySendMessage view)
	{
		return view.inputMethodManager;
	}

	public static View getInputView(MySendMessage view)
	{
		return view.inputView;
	}
}
