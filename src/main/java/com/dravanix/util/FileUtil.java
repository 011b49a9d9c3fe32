/*
 * Builds app folder paths under the external storage root and lists the plain files in a folder.
 * When external storage is not mounted, every path getter returns null, and getListFile turns a
 * null folder into an empty list.
 */
package com.dravanix.util;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * SD卡目录及文件工具；SD卡不可用时路径为null
 */
public class FileUtil {

	private static String getSDPath(String dir) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		// The folder is not created here, so callers get a path that may not exist yet.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + dir;
	}

	/** 图片缓存目录 */
	public static String getSDAFinalPath() {
		return getSDPath("paiche_afinal");
	}

	/** 录音目录 */
	public static String getSDVoicePath() {
		return getSDPath("paiche_voice");
	}

	/** 更新包下载目录 */
	public static String getSDDownloadPath() {
		return getSDPath("paiche_download");
	}

	/** 目录下的文件；目录不存在时为空列表 */
	public static List<File> getListFile(String dir) {
		List<File> list = new ArrayList<File>();
		if (dir == null) {
			return list;
		}
		// listFiles returns null when the path is not a directory or cannot be read. Only direct
		// children that are files are kept, and subfolders are skipped without recursion.
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					list.add(file);
				}
			}
		}
		return list;
	}
}
