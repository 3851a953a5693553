/*
 * Send button handler: when a send listener is set, it starts the send and then hides the soft
 * keyboard from the input view's window. With no listener, a click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.component.MySendMessage;

public final class SendMessageClickListener implements android.view.View.OnClickListener{
	private MySendMessage sendMessage;
	public SendMessageClickListener(MySendMessage sendMessage) {
		this.sendMessage = sendMessage;
	}
	
	@Override
	public final void onClick(View v) {
		if(MySendMessage.getSendListener(sendMessage) != null){
    		MySendMessage.getSendListener(sendMessage).send();
    		MySendMessage.getInputMethodManager(sendMessage).hideSoftInputFromWindow(MySendMessage.getInputView(sendMessage).getWindowToken(),0);         
    	}
	}

}
