/*
 * Holds the shake view and makes the given item view clickable through a ShakeItemClickListener
 * that receives this holder.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3316484.view.CShakeView;

/**
 * 摇到的一项所在的视图: 点击该项时打开它
 */
public final class ShakeViewHolder
{
	public final CShakeView view;

	public ShakeViewHolder(CShakeView view, View itemView)
	{
		this.view = view;
		itemView.setOnClickListener(new ShakeItemClickListener(this));
	}
}
