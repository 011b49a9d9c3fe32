/*
 * Callbacks that GenericTask invokes on the main thread at each stage, each receiving the task and
 * its caller-supplied tag; getName supplies the label that GenericTask.log prints.
 */
package com.dravanix.common.task;

/**
 * 任务监听类，主要定义了任务执行各个阶段<br>
 * 说明：<br>
 * 1、tag由启动任务处提供，以便能在任务执行结束返回时利用它来知道要更新哪些界面上的数据<br>
 */
public interface TaskListener {

	void onPreExecute(GenericTask task,Object tag);

	void onProgressUpdate(GenericTask task, Object param,Object tag);

	void onCancelled(GenericTask task,Object tag);

	void onPostExecute(GenericTask task, TaskResult result,Object tag);
	
	public String getName(Object tag);
}
