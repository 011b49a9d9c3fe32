/*
 * Posts a multipart entity to a URL with HttpUtil.postStream on the worker thread. It reports the
 * upload percentage as progress and stores the response text in the result item.
 */
package com.dravanix.common.task;

import com.dravanix.util.HttpUtil;

import java.io.IOException;

import org.apache.http.entity.mime.MultipartEntity;

public class UploadFileTask extends SimpleTask {

	private TaskRequest request = new TaskRequest();

	public UploadFileTask(String url,MultipartEntity postEntity,
			SimpleTaskListener uploadFileListener) {
		// The keys "url" and "entity" must match the ones executeTask reads back.
		request.put("url", url);
		request.put("entity", postEntity);
		this.setListener(uploadFileListener);
	}

	/**
	 * An AsyncTask instance runs only once, so a second call throws; build a new task for each
	 * upload.
	 */
	public void execute() {
		super.execute(request);
	}

	protected void executeTask(TaskRequest mTaskRequest, TaskResult.TaskResultItem item)
			throws IOException {
		String hostUrl = (String) mTaskRequest.get("url");
		MultipartEntity postEntity = (MultipartEntity) mTaskRequest.get("entity");
		
		if (!this.isCancelled()) {

			String result = HttpUtil.postStream(hostUrl,
					postEntity, new HttpUtil.onOutputStreamListener() {
						int lastProgress;

						public void onStream(String filePath,long transferSize, long totalSize) throws IOException {
							if (!UploadFileTask.this.isCancelled()) {
								// Example: 2,600 of 10,000 bytes gives 26. Progress is published
								// only at 100 or after a rise of at least 5, so 3 is skipped while
								// 5 and 10 are sent. A totalSize of 0 makes the float quotient NaN
								// or infinite, which the int cast turns into 0 or
								// Integer.MAX_VALUE.
								int progress = (int) (((float) transferSize / (float) totalSize) * 100f);
								if (progress == 100
										|| (progress - lastProgress) >= 5) {
									doPublishProgress(progress);
									lastProgress = progress;
								}
							}
						}

						public boolean onCancel(String filePath) {
							return UploadFileTask.this.isCancelled();
						}
					});

			item.setRawResult(result);
			item.setResult(result);
		}
	}
}
