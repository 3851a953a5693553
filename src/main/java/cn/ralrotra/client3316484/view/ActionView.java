/*
 * Builds a scrolling form for an action group and sends what is entered. bind stores the activity,
 * item and group, registers three activity callbacks and posts a runnable that builds the content.
 * addEntryView adds one input per entry and records it in inputs, and onEntriesBuilt links
 * neighbouring spinners. performAction or sendAction hands an ActionItem to send, which starts
 * actionTask on a new thread, and onSuccess posts showResult back to the handler. The completed
 * flag blocks a second send until setCompleted sets it back, and the picked image, photo and file
 * are kept in single fields that are read when the form is sent.
 */
package cn.ralrotra.client3316484.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import cn.ralrotra.client3316484.R;
import unnamed.ActionDialogClickListener;
import unnamed.ActionEntry;
import unnamed.ActionGroup;
import unnamed.ActionGroupClickListener;
import unnamed.ActionImageClickListener;
import unnamed.ActionInput;
import unnamed.ActionItem;
import unnamed.ActionItemView;
import unnamed.ActionResult;
import unnamed.ActionTask;
import unnamed.ActionViewCallback;
import unnamed.ActivityResultHandler;
import unnamed.ApiClient;
import unnamed.BuildActionButtonsRunnable;
import unnamed.CameraCaptureClickListener;
import unnamed.CatalogOption;
import unnamed.CatalogSpinnerListener;
import unnamed.CategoryCheckListener;
import unnamed.CommentCharCountWatcher;
import unnamed.CheckBoxItemView;
import unnamed.ClearImageClickListener;
import unnamed.ClearPhotoClickListener;
import unnamed.CommentInputView;
import unnamed.DefaultEditorActionListener;
import unnamed.FileSelectClickListener;
import unnamed.HttpClient;
import unnamed.ImagePickClickListener;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.PhotoHolder;
import unnamed.SaveValuesListener;
import unnamed.StringPair;

/**
 * 表单: 功能组的输入项 (文本框, 下拉列表, 多选项, 评论框, 图片, 照片, 文件) 与下方提交它们的按钮;
 * 其他种类的功能组只有一个发送它的第一个功能项的按钮
 */
public class ActionView extends FrameLayout
{
	// 输入项的种类 (ActionEntry.type)
	public static final int TEXT = 0, SELECT = 1, CHECK = 2, COMMENT = 3, IMAGE = 4, PHOTO = 5, FILE = 6, PICTURE = 7;

	/**
	 * Created with the view, so posted runnables run on the thread that built it; onSuccess uses
	 * it to get off the background send.
	 */
	public Handler handler = new Handler();
	private BaseActivity activity;
	private ActionItem item;               // 打开表单的功能项
	private ActionGroup group;
	private ActionItem action;             // 正在发送的功能项
	private PageResult response;           // 发送的回复
	private LoadingDialog progressDialog;
	private LinearLayout formLayout;
	/**
	 * Holds one ActionInput per entry view that yields a value, in the order added; performAction
	 * and onEntriesBuilt depend on this order. Check boxes and pictures are not in it.
	 */
	private ArrayList<ActionInput> inputs = new ArrayList<ActionInput>();
	private ArrayList<StringPair> checkedValues = new ArrayList<StringPair>();  // 多选项: 参数名与"值,值,"
	/**
	 * Built once in the constructor, then run on a fresh Thread for every send.
	 */
	private Runnable actionTask;
	private boolean completed = true;      // 没有未完成的发送
	private boolean formLoaded;
	// 表单建好前返回的结果
	private boolean hasPendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;
	// 相册中选的图片, 拍的照片 (请求码2, 1), 选的文件 (请求码3)
	private Uri imageUri;
	private Uri photoUri;
	private String filePath;
	private View imagePickLayout;
	private View imagePreviewLayout;
	private ImageView imagePreview;
	/**
	 * Pairs the photo image view with its delete button, so a photo result can fill the one and
	 * reveal the other.
	 */
	private PhotoHolder photoHolder;
	private TextView fileText;

	public ActionView(Context context)
	{
		super(context);
		// Only formLayout inside the ScrollView takes content; its 16 padding is in raw pixels,
		// not scaled for density.
		ScrollView scroll = new ScrollView(context);
		formLayout = new LinearLayout(context);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setPadding(16, 16, 16, 16);
		scroll.addView(formLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		actionTask = new ActionTask(this);
	}

	/**
	 * 显示载入的功能组
	 */
	public void bind(BaseActivity activity, ActionItem item, ActionGroup group, int shareType)
	{
		this.activity = activity;
		this.item = item;
		this.group = group;
		// bind must run before performAction or sendAction, because send shows this dialog.
		progressDialog = LoadingDialog.create(activity);
		activity.addCallback(new ActivityResultHandler(this));
		activity.addCallback(new SaveValuesListener(this));
		activity.addCallback(new ActionViewCallback(this, group));
		// Posting defers building the content until bind has returned and all three callbacks are
		// registered.
		handler.post(new BuildActionButtonsRunnable(this));
	}

	/**
	 * 加上一个输入项: 标题与输入的视图; 页面重建时恢复保存的值
	 */
	public static void addEntryView(ActionView view, LinearLayout layout, ActionEntry entry, int index)
	{
		Context context = view.activity;
		Bundle saved = view.activity.savedState;
		// A saved string replaces the entry's default only when the bundle has the entry's name
		// and the entry is not a spinner; spinners restore a position below instead.
		String value = saved != null && saved.containsKey(entry.name) && entry.type != SELECT ? saved.getString(entry.name) : entry.value;
		if (!entry.title.equals("")) {
			TextView label = new TextView(context);
			label.setText(entry.title);
			label.setPadding(0, 16, 0, 4);
			layout.addView(label);
		}
		View input = null;
		switch (entry.type) {
		case SELECT: {
			Spinner spinner = new Spinner(context);
			ArrayList<String> texts = new ArrayList<String>();
			for (CatalogOption option : entry.options)
				texts.add(option.text);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_dropdown_layout, texts);
			adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout);
			spinner.setAdapter(adapter);
			if (saved != null)
				spinner.setSelection(saved.getInt(entry.name));
			layout.addView(input = spinner);
			break;
		}
		case CHECK:
			// Each option becomes its own check box tagged with that option; no input is recorded,
			// so checked values reach the request only through checkedValues.
			for (CatalogOption option : entry.options) {
				CheckBoxItemView row = new CheckBoxItemView(view, context);
				row.checkBox.setText(option.text);
				row.checkBox.setTag(option);
				row.checkBox.setOnCheckedChangeListener(new CategoryCheckListener(view, entry));
				layout.addView(row);
			}
			break;
		case COMMENT: {
			CommentInputView row = new CommentInputView(view, context);
			row.editText.setHint(entry.hint);
			row.editText.addTextChangedListener(new CommentCharCountWatcher(view, row));
			row.editText.setOnEditorActionListener(new DefaultEditorActionListener(view));
			row.editText.setText(value);
			row.submitButton.setVisibility(View.GONE);  // 由下方的按钮提交
			layout.addView(row);
			input = row.editText;
			break;
		}
		// The view keeps one image preview and one pair of pick/preview rows, so a second IMAGE
		// entry replaces these references.
		case IMAGE: {
			LinearLayout pick = new LinearLayout(context);
			pick.addView(button(context, R.string.form_gallery, new ImagePickClickListener(view)));
			LinearLayout preview = new LinearLayout(context);
			// The preview row stays hidden until a gallery result (request code 2) swaps the two
			// rows.
			preview.setVisibility(View.GONE);
			preview.addView(input = view.imagePreview = new ImageView(context), new LinearLayout.LayoutParams(160, 160));
			preview.addView(button(context, R.string.form_delete, new ClearImageClickListener(view)));
			layout.addView(view.imagePickLayout = pick);
			layout.addView(view.imagePreviewLayout = preview);
			break;
		}
		case PHOTO: {
			LinearLayout row = new LinearLayout(context);
			row.addView(button(context, R.string.form_camera, new CameraCaptureClickListener(view)));
			ImageView photo = new ImageView(context);
			photo.setBackgroundResource(R.color.form_photo_bg);
			row.addView(input = photo, new LinearLayout.LayoutParams(160, 160));
			Button delete = button(context, R.string.form_delete, new ClearPhotoClickListener(view));
			// The delete button appears only after a photo result (request code 1).
			delete.setVisibility(View.GONE);
			row.addView(delete);
			view.photoHolder = new PhotoHolder(photo, delete);
			layout.addView(row);
			break;
		}
		case FILE: {
			LinearLayout row = new LinearLayout(context);
			row.addView(button(context, R.string.form_choose_file, new FileSelectClickListener(view)));
			// The text view shows only the chosen file's name; the full path stays in filePath.
			row.addView(input = view.fileText = new TextView(context));
			layout.addView(row);
			break;
		}
		case PICTURE: {
			ImageView picture = new ImageView(context);
			picture.setAdjustViewBounds(true);
			picture.setOnClickListener(new ActionImageClickListener(view, entry));
			// The picture is for display only: input stays null, so it sends no value.
			view.activity.imageLoader.loadImage(context, ApiClient.getSizedImageUrl(context, entry.sourceId, 0, 0), picture, null, 0, 0, null, 0);
			layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 240));
			break;
		}
		default: {
			// Any type not handled above, TEXT included, becomes a plain EditText.
			EditText text = new EditText(context);
			text.setHint(entry.hint);
			text.setText(value);
			text.setOnEditorActionListener(new DefaultEditorActionListener(view));
			layout.addView(input = text);
		}
		}
		// Check boxes and pictures leave input null and so get no ActionInput.
		if (input != null)
			view.inputs.add(new ActionInput(entry, input));
	}

	/**
	 * text is a string resource id, not literal text.
	 */
	private static Button button(Context context, int text, View.OnClickListener listener)
	{
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}

	/**
	 * 输入项都加上后: 下拉列表的选择决定下一个下拉列表 (有分类时) 的选项
	 */
	public static void onEntriesBuilt(ActionView view)
	{
		// Only neighbouring inputs are paired, and the loop starts at 1 so every pair has a
		// source. For inputs [spinner A, spinner B with a catalog id, text C], A gets a listener
		// targeting B, and B gets none because C is not a spinner.
		for (int i = 1; i < view.inputs.size(); i++) {
			ActionInput source = view.inputs.get(i - 1), target = view.inputs.get(i);
			if (source.inputView instanceof Spinner && target.inputView instanceof Spinner && !target.entry.catalogId.equals(""))
				((Spinner) source.inputView).setOnItemSelectedListener(new CatalogSpinnerListener(view, target, source));
		}
	}

	/**
	 * 不是表单的功能组: 一个发送它的第一个功能项的按钮
	 */
	public static void addGroupView(ActionView view, LinearLayout layout, ActionGroup group)
	{
		ActionItemView row = new ActionItemView(view, view.activity);
		// Only the group's first item is shown and sent; a group with no items makes get(0) throw.
		ActionItem first = group.items.get(0);
		view.activity.imageLoader.loadImage(view.activity, ApiClient.getSizedImageUrl(view.activity, first.imageUrl, 0, 0), row.iconView, null, 0, 0, null, 0);
		row.actionButton.setText(first.title);
		row.actionButton.setOnClickListener(new ActionGroupClickListener(view, group));
		layout.addView(row);
	}

	/**
	 * 按钮: 把输入的内容作为功能项的表单内容发送
	 */
	public static void performAction(ActionView view, Context context, ActionItem link, ArrayList entries)
	{
		// While a send is still running, the tap does nothing.
		if (!view.completed)
			return;
		StringBuilder extra = new StringBuilder();
		for (ActionInput input : view.inputs) {
			String value;
			if (input.entry.type == SELECT) {
				int position = ((Spinner) input.inputView).getSelectedItemPosition();
				// A position outside the options, such as -1 for an empty spinner, sends an empty
				// value.
				value = position >= 0 && position < input.options.size() ? input.options.get(position).value : "";
			} else if (input.entry.type == IMAGE)
				value = encode(context, view.imageUri);
			else if (input.entry.type == PHOTO)
				value = encode(context, view.photoUri);
			else if (input.entry.type == FILE)
				value = encode(context, view.filePath == null ? null : Uri.fromFile(new File(view.filePath)));
			else
				value = ((TextView) input.inputView).getText().toString();
			// Every field is appended as &name=value with URL encoding, so a name q with text "a
			// b" adds "&q=a+b"; the finished string starts with '&'.
			extra.append('&').append(URLEncoder.encode(input.entry.name)).append('=').append(URLEncoder.encode(value));
		}
		// Check box values follow all inputs, one pair per stored field.
		for (StringPair pair : view.checkedValues)
			extra.append('&').append(URLEncoder.encode(pair.first)).append('=').append(URLEncoder.encode(pair.second));
		// The encoded fields travel on the item as extra, for the task to send.
		link.extra = extra.toString();
		send(view, link);
	}

	/**
	 * 图片与文件的内容 (Base64); 没有选或已读不到时为空
	 */
	private static String encode(Context context, Uri uri)
	{
		try {
			// Reads the whole stream into memory and encodes it without line breaks. A null uri or
			// any read error gives an empty string, so an unreadable file never stops the send.
			return uri == null ? "" : Base64.encodeToString(HttpClient.read(context.getContentResolver().openInputStream(uri)), Base64.NO_WRAP);
		} catch (Exception e) {
			ApiClient.logError("ActionView", String.valueOf(uri), e);
			return "";
		}
	}

	/**
	 * 发送功能项 (不是表单的功能组)
	 */
	public static void sendAction(ActionView view, BaseActivity activity, ActionItem action, int zoneId)
	{
		if (!view.completed)
			return;
		// The zone id is written on the item itself before it becomes the current action.
		action.zoneId = zoneId;
		send(view, action);
	}

	private static void send(ActionView view, ActionItem action)
	{
		// Sets the action for actionTask to read and clears completed so further taps are ignored.
		// The dialog is shown before the thread starts, so it is up for the whole request.
		view.action = action;
		view.completed = false;
		view.progressDialog.show();
		new Thread(view.actionTask).start();
	}

	/**
	 * 发送成功 (后台线程): 提示回复的信息与接下来可选的功能项
	 */
	public static void onSuccess(final ActionView view)
	{
		// The task calls this on its background thread; posting moves the dialog onto the
		// handler's thread, where views may be touched.
		view.handler.post(new Runnable() {
			public void run() {
				view.showResult(view.response.result);
			}
		});
	}

	/**
	 * 提示发送的结果: 标题为信息, 各行为可选的功能项, 未载入完时一行"重试", 最后一行关闭页面
	 */
	public void showResult(ActionResult result)
	{
		progressDialog.dismiss();
		// Close takes one extra row, and retry a second when not loaded. With 3 items and loaded
		// false there are 5 rows: items at 0-2, retry at 3, close at 4. With loaded true there are
		// 4 rows, and close is at 3.
		int count = result.items.size() + (result.loaded ? 1 : 2);
		CharSequence[] rows = new CharSequence[count];
		for (int i = 0; i < result.items.size(); i++)
			rows[i] = result.items.get(i).name;
		if (!result.loaded)
			rows[result.items.size()] = activity.getString(R.string.retry);
		rows[count - 1] = activity.getString(R.string.lblClose);
		new AlertDialog.Builder(activity).setTitle(result.message).setItems(rows, new ActionDialogClickListener(this, result, rows)).show();
	}

	/**
	 * 打开的页面返回的结果: 拍的照片, 相册中选的图片, 文件列表中选的文件
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Request codes are 1 photo, 2 gallery image and 3 file; other codes are ignored, and
		// every result code is handled the same way.
		if (requestCode == 1) {
			// 照片在拍照时给的位置 (见CameraCaptureClickListener)
			File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			// The photo is read from one fixed external path, so each capture's result points at
			// the same file.
			setPhotoUri(this, Uri.fromFile(file));
			photoHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
			photoHolder.deleteButton.setVisibility(View.VISIBLE);
		} else if (requestCode == 2) {
			// The picked uri is stored first so encode later reads the same image. A decoding
			// failure is only logged, and the rows are still swapped.
			setImageUri(this, data.getData());
			try {
				imagePreview.setImageBitmap(BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(imageUri)));
			} catch (Exception e) {
				ApiClient.logError("ActionView", String.valueOf(imageUri), e);
			}
			imagePickLayout.setVisibility(View.GONE);
			imagePreviewLayout.setVisibility(View.VISIBLE);
		} else if (requestCode == 3) {
			// The path comes from the picker's "FilePath" extra; only its last name segment is
			// shown.
			filePath = data.getStringExtra("FilePath");
			fileText.setText(new File(filePath).getName());
		}
	}

	/**
	 * These static accessors let helper classes reach this view's private state; each setter
	 * stores the value and returns it.
	 */
	public static BaseActivity getActivity(ActionView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view)
	{
		return view.item;
	}

	public static ActionGroup getActionGroup(ActionView view)
	{
		return view.group;
	}

	public static ActionItem getAction(ActionView view)
	{
		return view.action;
	}

	public static Runnable getActionTask(ActionView view)
	{
		return view.actionTask;
	}

	public static LoadingDialog getProgressDialog(ActionView view)
	{
		return view.progressDialog;
	}

	public static LinearLayout getFormLayout(ActionView view)
	{
		return view.formLayout;
	}

	public static ArrayList<ActionInput> getInputs(ActionView view)
	{
		return view.inputs;
	}

	public static ArrayList<StringPair> getCheckedValues(ActionView view)
	{
		return view.checkedValues;
	}

	public static PageResult getResponse(ActionView view)
	{
		return view.response;
	}

	public static PageResult setResponse(ActionView view, PageResult value)
	{
		view.response = value;
		return value;
	}

	public static boolean setCompleted(ActionView view, boolean value)
	{
		view.completed = value;
		return value;
	}

	public static boolean isFormLoaded(ActionView view)
	{
		return view.formLoaded;
	}

	public static boolean setFormLoaded(ActionView view, boolean value)
	{
		view.formLoaded = value;
		return value;
	}

	public static boolean hasPendingResult(ActionView view)
	{
		return view.hasPendingResult;
	}

	public static boolean setHasPendingResult(ActionView view, boolean value)
	{
		view.hasPendingResult = value;
		return value;
	}

	public static int getPendingRequestCode(ActionView view)
	{
		return view.pendingRequestCode;
	}

	public static int setPendingRequestCode(ActionView view, int value)
	{
		view.pendingRequestCode = value;
		return value;
	}

	public static int getPendingResultCode(ActionView view)
	{
		return view.pendingResultCode;
	}

	public static int setPendingResultCode(ActionView view, int value)
	{
		view.pendingResultCode = value;
		return value;
	}

	public static Intent getPendingData(ActionView view)
	{
		return view.pendingData;
	}

	public static Intent setPendingData(ActionView view, Intent value)
	{
		view.pendingData = value;
		return value;
	}

	public static Uri setImageUri(ActionView view, Uri value)
	{
		view.imageUri = value;
		return value;
	}

	public static Uri setPhotoUri(ActionView view, Uri value)
	{
		view.photoUri = value;
		return value;
	}

	public static View getImagePickLayout(ActionView view)
	{
		return view.imagePickLayout;
	}

	public static View getImagePreviewLayout(ActionView view)
	{
		return view.imagePreviewLayout;
	}

	public static PhotoHolder getPhotoHolder(ActionView view)
	{
		return view.photoHolder;
	}
}
