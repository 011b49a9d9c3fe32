/*
 * Maps exceptions from a subclass's executeTask onto result statuses. The result starts as
 * SUCCESS, and the catch clauses overwrite it with NETERROR, SERVERERROR or LOCALERROR;
 * cancellation is only logged.
 */
package com.dravanix.common.task;

import java.io.IOException;

public abstract class SimpleTask extends GenericTask {
	protected abstract void executeTask(TaskRequest mTaskRequest,
			TaskResult.TaskResultItem item) throws IOException;

	@Override
	protected final TaskResult _doInBackground(TaskRequest... requests) {
		
		TaskResult.Status status = TaskResult.Status.SUCCESS;
		TaskResult.TaskResultItem item = new TaskResult.TaskResultItem();
		
		TaskResult tr = new TaskResult(status, item);
		// Only the first request is used. Null or empty requests return SUCCESS with an empty
		// item, and executeTask never runs.
		if (requests != null && requests.length > 0) {
			TaskRequest mTaskRequest = requests[0];
			item.setTaskReqeustParam(mTaskRequest);
			_doInBackground(mTaskRequest, tr);
		}
		return tr;
	}

	private final void _doInBackground(TaskRequest mTaskRequest, TaskResult tr) {
		try {
			TaskResult.TaskResultItem item = tr.getItem();
			executeTask(mTaskRequest, item);
		} catch (IOException e) {
			log("执行发生IO错误:"+e.getLocalizedMessage());
			tr.setStatus(TaskResult.Status.NETERROR);// 网络错误
		} catch (ServerTaskException e) {
			log("执行发生服务器端错误:"+e.getLocalizedMessage());
			tr.setStatus(TaskResult.Status.SERVERERROR);// 服务器错误
		} catch (CancelTaskException e) {
			log("取消任务");
		} catch (Exception e) {
			log("执行发生错误:"+e.getLocalizedMessage());
			tr.setStatus(TaskResult.Status.LOCALERROR);// 本地错误
		}
	}
}
