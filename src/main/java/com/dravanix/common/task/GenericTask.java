/*
 * Runs a subclass's _doInBackground on AsyncTask's worker thread and forwards each main-thread
 * stage (pre-execute, progress, completion, cancellation) to an optional TaskListener, along with
 * the caller's tag. An exception that escapes the work becomes a LOCALERROR result. As an
 * Observer, the task cancels itself when it is notified to cancel all.
 */
package com.dravanix.common.task;

import android.os.AsyncTask;
import android.util.Log;

import java.util.Observable;
import java.util.Observer;

/**
 * 泛型异步任务类<br>
 * A = 输入参数泛型（TaskRequest）<br>
 * B = 进度参数泛型 （Object）<br>
 * C = 返回结果泛型（TaskResult）<br>
 */
public abstract class GenericTask extends
		AsyncTask<TaskRequest, Object, TaskResult> implements Observer {
	private TaskListener taskListener = null;
	private boolean isDebug = true;
	/**
	 * The caller-supplied tag, passed back unchanged to every listener callback and to getName.
	 */
	private Object tagObject;
	private static final String TAG = "GenericTask";

	/**
	 * 设置任务监听类
	 * 
	 * @param taskListener
	 */

	public void setListener(TaskListener taskListener) {
		this.taskListener = taskListener;
	}

	/**
	 * 获得监听类
	 * 
	 * @return
	 */
	public TaskListener getListener() {
		return taskListener;
	}

	/**
	 * Public wrapper over the protected publishProgress; the values arrive in onProgressUpdate on
	 * the main thread.
	 */
	public void doPublishProgress(Object... values) {
		super.publishProgress(values);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (taskListener != null) {
			taskListener.onCancelled(this, tagObject);
		}
		log("已取消");
	}

	/**
	 * Puts the listener's name for the tag in front of the message with no separator. Only a null
	 * name falls back to the default label, so an empty name leaves just the message.
	 */
	public final void log(String message) {
		if (isDebug) {
			String name = null;
			if (taskListener != null) {
				name = taskListener.getName(tagObject);
			}
			if (name == null) {
				name = "任务";
			}
			if (message == null) {
				message = "";
			}
			Log.d(TAG, name + message);
		}
	}

	@Override
	protected void onPostExecute(TaskResult result) {
		super.onPostExecute(result);
		log("执行返回到主线程:" + result.toString());
		if (taskListener != null) {
			taskListener.onPostExecute(this, result, tagObject);
		}
		log("执行完成");
	}

	public void update(Observable observable, Object data) {
		// data is cast to Integer, so every notification must carry one. A task that is PENDING or
		// FINISHED is not cancelled.
		if (TaskManager.CANCEL_ALL == (Integer) data
				&& getStatus() == AsyncTask.Status.RUNNING) {
			// 只要还在执行，全取消
			cancel(true);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		log("准备执行开始");
		if (taskListener != null) {
			taskListener.onPreExecute(this, tagObject);
		}
		log("准备进入后台线程");
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
		// Only the first progress value reaches the listener. A null or empty array skips the
		// listener but is still logged.
		if (taskListener != null && values != null && values.length > 0) {
			taskListener.onProgressUpdate(this, values[0], tagObject);
		}
		log("进度发生变更");
	}

	/**
	 * 子类完成后台复杂功能实现内容
	 * 
	 * @param requests
	 * @return
	 */
	protected abstract TaskResult _doInBackground(TaskRequest... requests);

	@Override
	protected TaskResult doInBackground(TaskRequest... params) {
		log("进入后台线程执行");
		// 执行后台任务
		TaskResult result = null;
		try {
			result = this._doInBackground(params);
		} catch (Exception e) {
			// A fresh, empty item replaces whatever _doInBackground had built before it threw.
			result = new TaskResult(TaskResult.Status.LOCALERROR, new TaskResult.TaskResultItem());
		}
		log("后台线程执行结束");
		return result;
	}

	public Object getTagObject() {
		return tagObject;
	}

	public void setTagObject(Object tagObject) {
		this.tagObject = tagObject;
	}
}
