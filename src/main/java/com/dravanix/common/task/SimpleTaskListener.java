/*
 * Default TaskListenerAdapter for screens: it names tasks after the context class and the tag, and
 * turns each error kind into a short Toast, leaving only onSuccess to subclasses.
 */
package com.dravanix.common.task;

import android.content.Context;
import android.widget.Toast;

public abstract class SimpleTaskListener extends TaskListenerAdapter {
	private Context context=null;

	public SimpleTaskListener(Context context) {
		this.setContext(context);
	}
	
	public SimpleTaskListener() {}
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	@Override
	public String getName(Object tag) {
		// Example: a context of class MainActivity with tag 7 gives "MainActivity--7"; with
		// neither, the name is empty.
		StringBuilder sb=new StringBuilder();
		if (context!=null) {
			sb.append(context.getClass().getSimpleName());
		}
		if (tag != null) {
			sb.append("--"+tag.toString());
		}
		return sb.toString();
	}

	@Override
	protected void onNetworkError(Object tag) {
		toast("发生网络错误");
	}

	private void toast(String msg)  {
		// Without a context the message is dropped without any notice.
		if (context!=null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onServerError(Object tag) {
			toast("调用服务器发生错误");
	}

	@Override
	protected void onLocalError(Integer localError, String message, Object tag) {
			// A null message is appended as the text "null".
			toast("对不起，系统发生错误:"+message);
	}
	@Override
	protected boolean onError(TaskResult result, Object tag) {
		// This always returns true, so every failure falls through to the default toasts.
		return true;
	}
	
	@Override
	protected abstract void onSuccess(TaskResult.TaskResultItem item,Object tag);
	
}
