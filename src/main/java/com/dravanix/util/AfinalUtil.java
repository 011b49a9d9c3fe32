package com.dravanix.util;

import android.widget.ImageView;

import com.dravanix.paiche.App;
import com.dravanix.paiche.R;

import net.tsz.afinal.AfinalLoadingListener;
import net.tsz.afinal.FinalBitmap;

/**
 * AFinal 图片加载工具 
 * <hr>
 * <ul>
 * <li>只创建FinalBitmap一次</li>
 * </ul>
 */
public class AfinalUtil {
	// 单列 只创建一次FinalBitmap
	private static FinalBitmap finalBitmp = null; 

	// 获取FinalBitmap对象
	public static FinalBitmap getFinalBitmp() {
		 
		// Double-checked locking: the outer check skips the lock once created, the inner one stops
		// two threads both creating it.
		if (finalBitmp == null) {
			synchronized (AfinalUtil.class) {
				if (finalBitmp == null){
					
					// 指定缓存目录
					finalBitmp = FinalBitmap.create(App.getInstance()
							.getApplicationContext(),FileUtil.getSDAFinalPath());
					
					// 初始化默认图片
					finalBitmp.configLoadfailImage(R.drawable.loading_list_null);
					// Load-fail and loading images share one placeholder drawable.
					finalBitmp.configLoadingImage(R.drawable.loading_list_null);					
				}
			}
		}
		return finalBitmp;
	}
	
	/**
	 *  显示网络图片
	 * @param iv - 需要填充图片的控制空间
	 * @param url - 网络地址
	 * @param loadingListener - 在下载过程中的监听，主要用于更新指定特殊效果，和显示下载进度
	 */
	public static void showImage(ImageView iv,String url,AfinalLoadingListener loadingListener){
		// Lazily creates the shared instance before first use; every display method repeats this
		// guard.
		if (AfinalUtil.finalBitmp == null) {
			getFinalBitmp();
		}
		AfinalUtil.finalBitmp.display(iv, url, loadingListener);
	}
	
	/**
	 * 显示一张本地图片
	 * @param iv - 需要填充图片的控制空间
	 * @param path - 本地图片的地址
	 */
	public static void showImage1(ImageView iv,String path){
		if (AfinalUtil.finalBitmp == null) {
			getFinalBitmp();
		}
		AfinalUtil.finalBitmp.display(iv, path);
	}
	
	/**
	 * 显示本地的图片
	 * @param iv 显示图片控件
	 * @param path 图片路径
	 */
	public static void showImageFromLocal(ImageView iv,String path){
		if (AfinalUtil.finalBitmp == null) {
			getFinalBitmp();
		}
		AfinalUtil.finalBitmp.display(iv, path);
	}
	
}
