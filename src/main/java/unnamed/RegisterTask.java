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
    protected final Object doInBackground(Object aobj[]) 
    {
        try {
            String s = UrlConfig.getServerUrl(context, "");
            
            // The URL is host + "/passport/UserRegAuto." + extension + "?DevName=", followed by
            // the version name and the device parameters.
            String s2 = s + "/passport/UserRegAuto."+UrlConfig.pageExtension+"?DevName=";
            
            s2 += context.getString(R.string.version_name)
                    + UrlConfig.getDeviceParams(context);
         
            result = new RegResult(HttpClient.request(context,s2, 0, false, true));
            success = result.result.success;
            title = result.result.message;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // success stays false if any step throws, and result can then still be null.
        return success;
    }

    /**
     * 后台工作结束
     */
    protected final void onPostExecute(Object obj) {
        if(success) {
        	UrlConfig.loginStr = result.loginStr;
        	String s = result.password;
        	String s1 = context.getString(R.string.msg_new);
        	// The credentials dialog appears only when the msg_new resource is empty. The saving
        	// below happens either way.
        	if(s1.equals("")) {
        		new android.app.AlertDialog.Builder(context)
                	.setIcon(R.drawable.tipsign)
                    .setTitle(title)
                    .setMessage((context.getString(R.string.msg_userregok) + "：\n\n" + context.getString(R.string.msg_usename) + "：" + result.userName + context.getString(R.string.msg_others) + "：" + s) + "\n\n" + context.getString(R.string.msg_piont))
                    .show(); 
        	}
        	
        	// The login string, user name and password are kept in the "login" preferences. commit
        	// writes them synchronously.
        	SharedPreferences sharedpreferences = context.getSharedPreferences("login",0);
        	android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        	editor.putString("loginstr", result.loginStr);
        	editor.putString("username", result.userName);
        	editor.putString("password", s);
			editor.commit();
			
            main.registered = true;
            ApiClient.logDebug("ZhuiDebug", "reg success");
            main.onRegistered(context);
            // The latch is counted down only on success; a failed registration leaves it
            // untouched.
            main.getLatch().countDown();	
            ApiClient.logDebug("ZhuiDebug","latch.countDown()");
        } else {
            // A null result means the request itself threw, and then no retry is posted.
            if(result !=null){
            	main.getHandler().post(new RegisterRetryRunnable(this));
            }
        }
       
       
        super.onPostExecute(obj);
    }

    /**
     * 带有Context类型参数的构造方法
     * 
     * @param context2
     *            环境
     */
    public RegisterTask(Context context2) {
    	success = false;
        context = context2;
    }

    Context context;        // 环境
    private String title;        // 标题
}
