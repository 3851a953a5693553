/*
 * Builds a phone-login form entirely in code: a phone field, a row with a code field and a
 * send-code button, a login button, and a row of two links. The click listeners live in other
 * classes and reach the fields, the activity and the handler only through the static getters. The
 * constructor requires its Context to be a BaseActivity.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.EmptyDialogClickListener;
import unnamed.FirstLinkClickListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SecondLinkClickListener;
import unnamed.SendCodeClickListener;

/**
 * 手机登录 (种类20): 输入手机号码获取短信验证码, 按钮倒数60秒; 以号码与验证码登录, 成功后关上页面; 下方两个链接打开设定的页面
 */
public class WeShopLoginView extends LinearLayout
{
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private EditText phoneInput;
	private EditText codeInput;
	private Button sendCodeButton;

	public WeShopLoginView(Context context)
	{
		super(context);
		// The cast fails with ClassCastException if the context is any other kind of Context.
		activity = (BaseActivity) context;
		setOrientation(VERTICAL);
		setPadding(24, 24, 24, 24);
		phoneInput = new EditText(context);
		phoneInput.setHint(R.string.login_phone_hint);
		// The phone keypad input type only shapes the keyboard; it does not validate the number.
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(phoneInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout codeRow = new LinearLayout(context);
		codeInput = new EditText(context);
		codeInput.setHint(R.string.login_code_hint);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		// A zero width with weight 1 lets the code field take whatever room the send button leaves
		// in the row.
		codeRow.addView(codeInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		sendCodeButton = new Button(context);
		sendCodeButton.setText(R.string.label_login_10);
		// The send-code listener receives the view so it can reach the button and phone field
		// through the getters below.
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		codeRow.addView(sendCodeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Button login = new Button(context);
		login.setText(R.string.login);
		login.setOnClickListener(new PhoneLoginClickListener(this));
		addView(login, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		LinearLayout links = new LinearLayout(context);
		// Both links get weight 1 with zero width, so they split the row evenly.
		links.addView(link(R.string.login_link_1, new FirstLinkClickListener(this)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		links.addView(link(R.string.login_link_2, new SecondLinkClickListener(this)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
		addView(links, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Creates one padded, clickable text link in the title colour; both links below are built with
	 * it.
	 */
	private TextView link(int text, OnClickListener listener)
	{
		TextView link = new TextView(getContext());
		link.setText(text);
		link.setTextColor(getResources().getColor(R.color.title_bg));
		link.setPadding(0, 24, 0, 24);
		link.setOnClickListener(listener);
		return link;
	}

	/**
	 * 提示框: 服务器的消息
	 */
	public static void showMessage(WeShopLoginView view, Context context, String message)
	{
		new AlertDialog.Builder(context).setTitle(R.string.api_dialog_title).setMessage(message)
				.setPositiveButton(R.string.ok, new EmptyDialogClickListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopLoginView view)
	{
		return view.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView view)
	{
		return view.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView view)
	{
		return view.codeInput;
	}

	public static Button getSendCodeButton(WeShopLoginView view)
	{
		return view.sendCodeButton;
	}

	public static InputMethodManager getInputMethodManager(WeShopLoginView view)
	{
		// Fetched from the activity on every call instead of being kept in a field.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Created with the view, so background code can post UI updates to the thread that built the
	 * form.
	 */
	public static Handler getUiHandler(WeShopLoginView view)
	{
		return view.uiHandler;
	}
}
