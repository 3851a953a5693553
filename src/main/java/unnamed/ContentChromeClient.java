/*
 * WebChromeClient for the content page. It sends web file inputs to a system chooser and shows
 * JavaScript alerts as native dialogs. Each openFileChooser form stores the page's upload callback
 * on the ContentShowView, then starts a GET_CONTENT chooser with request code 1 from the view's
 * context. The activity's result handling must then hand the picked file to mUploadMessage.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client3316484.MyApplication;
import cn.ralrotra.client3316484.MyWebChromeClient;
import cn.ralrotra.client3316484.view.ContentShowView;

public final class ContentChromeClient extends MyWebChromeClient
{
  public ContentChromeClient(ContentShowView view, WebChromeClient defaultChromeClient)
  {
    super(defaultChromeClient);

    contentView = view;
  }

  /**
   * acceptType and capture are ignored here. The chooser always asks for images.
   */
  public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
  {
    contentView.mUploadMessage = uploadMsg;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    contentView.context.startActivityForResult(Intent.createChooser(intent, contentView.context.getString(R.string.str_SelectImage)), 1);
  }

  public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
  {
    contentView.mUploadMessage = uploadMsg;
    Intent intent = new Intent("android.intent.action.GET_CONTENT");
    intent.addCategory("android.intent.category.OPENABLE");
    intent.setType("image/*");
    contentView.context.startActivityForResult(Intent.createChooser(intent, contentView.context.getString(R.string.str_SelectImage)), 1);
  }

  public final void openFileChooser(ValueCallback uploadMsg)
  {
    // While an earlier callback is still pending, this form opens nothing. The other two forms
    // overwrite the pending callback.
    if (contentView.mUploadMessage == null) {
      contentView.mUploadMessage = uploadMsg;
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType("*/*");
      contentView.context.startActivityForResult(Intent.createChooser(intent, contentView.context.getString(R.string.str_chooseFile)), 1);
    }
  }

  public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
  {
    // The dialog is built on MyApplication.currentActivity, not on the WebView's context. Its
    // close button is handled by JsAlertDismissListener, and setCancelable(false) blocks
    // dismissing it with back.
    new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.str_tip).setMessage(message).setNegativeButton(R.string.lblClose, new JsAlertDismissListener(this)).setCancelable(false).create().show();

    // Cancelling the JsResult at once lets the script go on without waiting for the dialog.
    // Returning true tells the WebView the alert was handled.
    result.cancel();
    return true;
  }

  private ContentShowView contentView;
}
