/*
 * Registers the device as a new user in the background and, on success, saves and announces the
 * credentials. doInBackground builds the automatic registration URL from the server address, the
 * app version name and device parameters, then keeps the parsed RegResult. On success,
 * onPostExecute stores the login string in UrlConfig and in the private "login" preferences, may
 * show the generated user name and password, marks main registered and counts down main's latch.
 * If the response parsed but reports failure, a RegisterRetryRunnable is posted; if the request
 * threw, nothing follows.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import cn.ralrotra.client3316484.R;
import cn.ralrotra.client3316484.main;

/**
 * 注册
 * 
 */
public final class RegisterTask extends AsyncTask {

    RegResult result;        // 注册返回
    private boolean success;    // 是否成功

    /**
     * doInBackground后台工作
     */
    protected final Object doInBackground(Object params[]) 
    {
        try {
            String serverUrl = UrlConfig.getServerUrl(context, "");
            
            String url = serverUrl + "/passport/UserRegAuto."+UrlConfig.pageExtension+"?DevName=";
            
            url += context.getString(R.string.version_name)
                    + UrlConfig.getDeviceParams(context);
         
            result = new RegResult(HttpClient.request(context,url, 0, false, true));
            // The dialog title is the server's message, kept for onPostExecute.
            success = result.result.success;
            title = result.result.message;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // success stays false when anything above throws, and it is autoboxed as the task result.
        return success;
    }

    /**
     * 后台工作结束
     */
    protected final void onPostExecute(Object outcome) {
        if(success) {
        	UrlConfig.loginStr = result.loginStr;
        	String password = result.password;
        	String newMessage = context.getString(R.string.msg_new);
        	// The credentials dialog appears only when the msg_new string is empty.
        	if(newMessage.equals("")) {
        		new android.app.AlertDialog.Builder(context)
                	.setIcon(R.drawable.tipsign)
                    .setTitle(title)
                    .setMessage((context.getString(R.string.msg_userregok) + "：\n\n" + context.getString(R.string.msg_usename) + "：" + result.userName + context.getString(R.string.msg_others) + "：" + password) + "\n\n" + context.getString(R.string.msg_piont))
                    .show(); 
        	}
        	
        	SharedPreferences.Editor editor = context.getSharedPreferences("login",Context.MODE_PRIVATE).edit();
        	editor.putString("loginstr", result.loginStr);
        	editor.putString("username", result.userName);
        	editor.putString("password", password);
			// commit writes the preferences synchronously, on the UI thread where onPostExecute
			// runs.
			editor.commit();
			
            main.registered = true;
            ApiClient.logDebug("ZhuiDebug", "reg success");
            main.onRegistered(context);
            // Only a successful registration counts the latch down; a failed one leaves it
            // unchanged.
            main.getLatch().countDown();	
            ApiClient.logDebug("ZhuiDebug","latch.countDown()");
        } else {
            // result stays null when the request or its parsing throws, and then no retry is
            // offered.
            if(result !=null){
            	main.getHandler().post(new RegisterRetryRunnable(this));
            }
        }
       
       
        super.onPostExecute(outcome);
    }

    /**
     * 带有Context类型参数的构造方法
     * 
     * @param context
     *            环境
     */
    public RegisterTask(Context context) {
    	success = false;
        this.context = context;
    }

    Context context;        // 环境
    private String title;        // 标题
}
