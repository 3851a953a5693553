/*
 * Shows one level of the region picker. The level comes from the Intent and defaults to 0. The
 * list rows come from the Intent's "cityListInfo". Results from the next level are handled by
 * CitySelectResultListener, which reaches the level, the ancestor path and the loading dialog
 * through the static accessors.
 */
package cn.ralrotra.client3316484.view;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.ralrotra.client3316484.BaseActivity;
import unnamed.CityListAdapter;
import unnamed.CityListResult;
import unnamed.CitySelectResultListener;
import unnamed.LoadingDialog;

/**
 * 选择地区的一级 (0省, 1市, 2区县): 页面Intent中的"cityListInfo", "level", 上级的路径"preCity";
 * 列表的前level行是已选的上级
 */
public class WeShopSelectCityView extends FrameLayout
{
	private BaseActivity activity;
	private int level;
	private ArrayList preCities;
	private LoadingDialog progressDialog;

	public WeShopSelectCityView(Context context)
	{
		super(context);
		activity = (BaseActivity) context;
		Intent intent = activity.getIntent();
		level = intent.getIntExtra("level", 0);
		// At level 0 there are no ancestors, so an empty list stands in. "preCity" is only read
		// for deeper levels.
		preCities = level > 0 ? intent.getParcelableArrayListExtra("preCity") : new ArrayList();
		progressDialog = LoadingDialog.create(context);
		ListView list = new ListView(context);
		// The Intent must carry "cityListInfo"; its cities list is given straight to the adapter.
		list.setAdapter(new CityListAdapter(this, context, ((CityListResult) intent.getSerializableExtra("cityListInfo")).cities));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.addCallback(new CitySelectResultListener(this));
	}

	public static BaseActivity getActivity(WeShopSelectCityView view)
	{
		return view.activity;
	}

	public static int getLevel(WeShopSelectCityView view)
	{
		return view.level;
	}

	public static ArrayList getPreCities(WeShopSelectCityView view)
	{
		return view.preCities;
	}

	public static LoadingDialog getProgressDialog(WeShopSelectCityView view)
	{
		return view.progressDialog;
	}
}
