/*
 * Turns a finished TaskResult into one specific callback. SUCCESS goes to onSuccess unless the
 * item carries an error code, and failures go first through onError, which decides whether the
 * per-status handlers run. The pre-execute, progress and cancel callbacks default to doing
 * nothing.
 */
package com.dravanix.common.task;

/**
 * 通用任务执行结果的解析器
 */
public abstract class TaskListenerAdapter implements TaskListener {
	public void onPreExecute(GenericTask task, Object tag) {
	};

	public abstract String getName(Object tag);

	/**
	 * 通用任务执行结果的解析器
	 * 步骤：<br>
	 * 1、判断获取的结果状态（通过result.status）<br>
	 * 2、获取数据项对象（通过result.getItem()）<br>
	 */
	public void onPostExecute(GenericTask task, TaskResult result, Object tag) {

		// result and its item must be non-null. The error code and message are read before
		// branching so that both paths can pass them on.
		TaskResult.Status status = result.getStatus();
		Integer localError = result.getItem().getErrorCode();
		String message = result.getItem().getErrorMessage();

		// For example, a SUCCESS whose item has error code 3 reaches onLocalError, not onSuccess.
		if (status == TaskResult.Status.SUCCESS) {
			// 成功返回
			if (localError != null) {
				// 有校验错误码
				this.onLocalError(localError, message, tag);
			} else {
				// 通用没有校验错误，为真返回
				this.onSuccess(result.getItem(), tag);
			}
		} else {
			// 发生错误

			// 检查是否由指定对应错误处理
			boolean isContinue = this.onError(result, tag);

			// 默认错误处理器
			if (isContinue) {
				// If onError returns false, none of these run; a status that matches none of the
				// three branches calls nothing.
				if (status == TaskResult.Status.NETERROR) {
					// 网络错误
					this.onNetworkError(tag);
				} else if (status == TaskResult.Status.SERVERERROR) {
					// 服务器错误
					this.onServerError(tag);
				} else if (status == TaskResult.Status.LOCALERROR) {
					// 本地错误
					this.onLocalError(localError, message, tag);
				}
			}
		}
	}

	@SuppressWarnings("unused")
	public void onProgressUpdate(GenericTask task, Object param, Object tag) {
	}

	@SuppressWarnings("unused")
	public void onCancelled(GenericTask task, Object tag) {
	}

	protected abstract void onNetworkError(Object tag);

	protected abstract void onServerError(Object tag);

	protected abstract void onLocalError(Integer localError, String message,
			Object tag);

	protected abstract boolean onError(TaskResult result, Object tag);

	protected abstract void onSuccess(TaskResult.TaskResultItem item, Object tag);

}
