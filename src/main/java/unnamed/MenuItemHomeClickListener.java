/*
 * Closes the menu and returns to the main activity. With CLEAR_TOP and SINGLE_TOP, the activities
 * above an existing main instance are finished and that instance is reused, not recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.main;

final class MenuItemHomeClickListener implements View.OnClickListener
{
	private MenuItemAdapter adapter;
	
	MenuItemHomeClickListener(MenuItemAdapter adapter)
	{
		super();
		
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.adapter.menuBar.toggle();
		  		        
		Intent intent = new Intent(this.adapter.activity, main.class);
								
		// setFlags replaces any earlier flags, so the addFlags call must come after it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//清除返回历史，用来返回到程序入口
		
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//复用存在此堆栈中的activity实例
	   
		this.adapter.activity.startActivity(intent);		
	}
}
