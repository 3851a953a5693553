/*
 * Opens OptionListActivity from the options row of ItemAdapter. It passes isExtends as true and
 * the content's hideAccount value under HideAccount.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3316484.OptionListActivity;
import cn.ralrotra.client3316484.main;

/**
 * 点击"其他"按钮 
 * 
 */
final class OptionsClickListener implements android.view.View.OnClickListener {

    public final void onClick(View view) {
    	Intent intent = new Intent(adapter.activity,OptionListActivity.class);
    	intent.putExtra("isExtends", true);
    	// main's content must already be loaded; a null content throws here.
    	intent.putExtra("HideAccount", main.getContent(adapter.activity).hideAccount);
		adapter.activity.startActivity(intent);
    }

    OptionsClickListener(ItemAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    private ItemAdapter adapter;        // 本适配器
}
