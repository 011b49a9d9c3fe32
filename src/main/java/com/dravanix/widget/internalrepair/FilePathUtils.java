/*
 * Two folder paths under the external storage root, built once when the class loads.
 */
package com.dravanix.widget.internalrepair;

import android.os.Environment;

public class FilePathUtils {
    public static String READOVERPHOTO=Environment.getExternalStorageDirectory()
            .getAbsolutePath()+"/readoverphoto";
    // 保存巡检拍摄图片的文件夹

    public static String PHOTOPATH_PATROL = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/langyunphoto2";}
