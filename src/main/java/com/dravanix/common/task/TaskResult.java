/*
 * Pairs a task's outcome status with an item that carries its request, raw response text, parsed
 * result and error details. Only the status can be changed after construction; the item is filled
 * through its own setters.
 */
package com.dravanix.common.task;

/**
 * 任务执行结果：状态及数据项
 */
public class TaskResult {
	public enum Status {
		SUCCESS, NETERROR, SERVERERROR, LOCALERROR
	}

	private Status status;
	private TaskResultItem item;

	public TaskResult(Status status, TaskResultItem item) {
		this.status = status;
		this.item = item;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public TaskResultItem getItem() {
		return item;
	}

	@Override
	public String toString() {
		return "TaskResult[status=" + status + ", item=" + item + "]";
	}

	/**
	 * 结果数据项；errorCode为null表示没有校验错误
	 */
	public static class TaskResultItem {
		private TaskRequest taskRequestParam;
		private String rawResult;
		private Object result;
		private Integer errorCode;
		private String errorMessage;

		public void setTaskReqeustParam(TaskRequest taskRequestParam) {
			this.taskRequestParam = taskRequestParam;
		}

		public void setRawResult(String rawResult) {
			this.rawResult = rawResult;
		}

		public Object getResult() {
			return result;
		}

		public void setResult(Object result) {
			this.result = result;
		}

		public Integer getErrorCode() {
			return errorCode;
		}

		public String getErrorMessage() {
			return errorMessage;
		}

		@Override
		public String toString() {
			// Lists the request, raw text and error fields, but leaves out the parsed result.
			return "[param=" + taskRequestParam + ", rawResult=" + rawResult
					+ ", errorCode=" + errorCode + ", errorMessage=" + errorMessage + "]";
		}
	}
}
