package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * Stand-in for afinal's FinalBitmap: hands every display on to xUtils' image loader
 * (x.image().bind), which keeps its own caches; only the members this app calls.
 */
public class FinalBitmap {

	private int loadingImage;
	private int loadfailImage;

	private FinalBitmap() {
	}

	// xUtils chooses its own cache directory, so diskCachePath is not used.
	public static FinalBitmap create(Context ctx, String diskCachePath) {
		return new FinalBitmap();
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public FinalBitmap configLoadfailImage(int resId) {
		loadfailImage = resId;
		return this;
	}

	public void display(ImageView imageView, String uri) {
		x.image().bind(imageView, uri, new ImageOptions.Builder()
				.setLoadingDrawableId(loadingImage)
				.setFailureDrawableId(loadfailImage)
				.build());
	}

	// The listener has no members, so nothing is reported to it.
	public void display(ImageView imageView, String uri, AfinalLoadingListener listener) {
		display(imageView, uri);
	}
}
