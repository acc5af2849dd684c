/*
 * Stand-in for the ad SDK's image downloader: fetches an image URL on a worker thread, keeps the
 * bitmap in a memory cache, and on the main thread puts it into the view (unless the view's tag
 * names another URL by then) and hands it to the callback.
 */
package com.igaworks.adpopcorn.cores.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {
	public interface BitmapCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}

	private static LruCache<String, Bitmap> cache;

	public static synchronized void initialize(Context context) {
		if (cache == null)
			cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
	}

	public static void download(Context context, String url, int width, int height) {
		downloadImage(context, url, null, width, height, null);
	}

	public static void download(Context context, String url, ImageView view, int width, int height, BitmapCallback callback) {
		downloadImage(context, url, view, width, height, callback);
	}

	public static void downloadImage(Context context, final String url, final ImageView view, int width, int height, final BitmapCallback callback) {
		if (url == null || url.length() == 0)
			return;
		initialize(context);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			deliver(url, cached, view, callback);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try (InputStream in = new URL(url).openStream()) {
					bitmap = BitmapFactory.decodeStream(in);
				} catch (Exception e) {
				}
				if (bitmap == null)
					return;
				cache.put(url, bitmap);
				final Bitmap loaded = bitmap;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						deliver(url, loaded, view, callback);
					}
				});
			}
		}).start();
	}

	private static void deliver(String url, Bitmap bitmap, ImageView view, BitmapCallback callback) {
		if (view != null && (view.getTag() == null || url.equals(view.getTag())))
			view.setImageBitmap(bitmap);
		if (callback != null)
			callback.onBitmapLoaded(bitmap);
	}
}
