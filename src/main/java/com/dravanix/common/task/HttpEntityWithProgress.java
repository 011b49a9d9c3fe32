/*
 * Wraps a multipart upload body so that each chunk is checked with the listener for cancellation
 * before it is written, then reported as progress. writeTo places a counting FilterOutputStream
 * between the wrapped entity and the real stream. The total passed to the listener comes from
 * getContentLength.
 */
package com.dravanix.common.task;

import com.dravanix.util.HttpUtil;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.MultipartEntity;

/**
 * 上传实体包装：写出时经监听器报告进度，监听器要求取消时中止上传
 */
public class HttpEntityWithProgress extends HttpEntityWrapper {
	private final HttpUtil.onOutputStreamListener listener;
	private final String url;

	public HttpEntityWithProgress(MultipartEntity entity,
			HttpUtil.onOutputStreamListener listener, String url) {
		super(entity);
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		final long total = getContentLength();
		super.writeTo(new FilterOutputStream(outstream) {
			private long count = 0;

			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				if (listener.onCancel(url)) {
					throw new CancelTaskException();
				}
				out.write(b, off, len);
				// count is cumulative: writes of 400, 400 and 200 bytes for a 1000-byte body
				// report 400, 800 and 1000.
				count += len;
				listener.onStream(url, count, total);
			}

			@Override
			public void write(int b) throws IOException {
				// Single bytes go through the array path, so they are also checked for
				// cancellation and counted.
				write(new byte[] { (byte) b }, 0, 1);
			}
		});
	}
}
