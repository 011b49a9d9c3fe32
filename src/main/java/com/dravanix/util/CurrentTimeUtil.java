package com.dravanix.util;

import java.io.EOFException;
import java.io.InputStream;
import java.net.Socket;

/**
 * 标准时间工具 (获取标准时间方式,同步失败则返回当前系统时间)
 * 网络:端口37，连接time-nw.nist.gov服务器获取时间
 * 
 */
public class CurrentTimeUtil {

	private CurrentTimeUtil() {
	}

	//默认主机名称：美国时间网络服务器
	public static final String DEFAULT_HOST = "time-nw.nist.gov";

	//默认端口，时间服务器端口号
	public static final int DEFAULT_PORT = 37;

	/**
	 * 获取当前正确时间（毫秒）
	 * @param sync 是否与标准时间同步
	 * @return
	 */
	public static long currentTimeMillis(Boolean sync){
		long normaltime;
		// Only an explicit false skips the sync; null counts as a request to sync.
		if(sync!=null && !sync){
			normaltime=System.currentTimeMillis();
		}else{
			try {
				normaltime=syncCurrentTime();
			} catch (Exception e) {
				//同步失败时使用系统时间
				normaltime=System.currentTimeMillis();
			}
		}
		return normaltime;
	}

	/**
	 * 获取真实计时时间
	 */
	public static long syncCurrentTime() throws Exception {
		// Uses the RFC 868 time protocol: four big-endian bytes of seconds since 1900.
		Socket theSocket = null;
		try {

			// 1900年到1970年之间相差的秒数
			long differenceBetweenEpochs = 2208988800L;

			// 设置为DEFAULT_HOST地址Port端口
			theSocket = new Socket(DEFAULT_HOST, DEFAULT_PORT);

			// 得到TimeService的输入流
			InputStream raw = theSocket.getInputStream();
			long secondsSince1900 = 0;
			for (int i = 0; i < 4; i++) {
				// Shifts each byte in, most significant first; a stream that ends early is a failure.
				int b = raw.read();
				if (b < 0) throw new EOFException();
				secondsSince1900 = (secondsSince1900 << 8) | b;
			}

			if (raw != null)
				raw.close();
			// 世界标准时间
			long msSince1970 = (secondsSince1900 - differenceBetweenEpochs) * 1000;
			return msSince1970;

		} catch (Exception e) {
			// Any failure is rethrown wrapped, so currentTimeMillis falls back to the system
			// clock.
			throw new Exception(e);
		} finally {
			if (theSocket != null) theSocket.close();
		}
	}
}
