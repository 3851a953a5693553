package cn.ralrotra.client3316484;

import android.app.Activity;

/**
 * 设置选项列表
 */
public class OptionListActivity extends Activity
{
}
