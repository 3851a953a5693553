/*
 * Carries the CheckNewService instance, so a client that binds to the service can reach it.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client3316484.CheckNewService;

/**
 * 绑定CheckNewService时得到的Binder
 */
public final class CheckNewBinder extends Binder
{
	public final CheckNewService service;

	public CheckNewBinder(CheckNewService service)
	{
		this.service = service;
	}
}
