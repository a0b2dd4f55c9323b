/*
 * Shows pictures from URLs in image views. DisplayImage records the URL each view last asked for
 * and answers from a bitmap cache shared by all loaders. On a miss it clears the view and queues
 * the download on a pool of three threads, also shared by all loaders. The worker decodes and
 * caches the bitmap, then posts it to the main thread, where this loader's view-to-URL map decides
 * whether the view still wants it.
 */
package com.jalnenor.TiergesundheitMobil.LazyLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs on background threads and keeps the loaded ones in memory. A
 * loaded image is set on the main thread, and only if its view has not been given another URL
 * in the meantime, as happens to recycled list rows.
 */
public class ImageLoader {

	private static Map<String, Bitmap> memoryCache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
	private static ExecutorService executorService = Executors.newFixedThreadPool(3);
	/**
	 * Holds the latest URL asked for each view; the weak keys let a view that is no longer used
	 * drop out of the map.
	 */
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Handler handler;

	public ImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(String url, ImageView imageView) {
		// Recorded before the cache check, so a download still running for this view's older URL
		// finds a different URL and leaves the view alone.
		imageViews.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// A recycled row must not show the picture of its previous row while loading.
			imageView.setImageDrawable(null);
			queuePhoto(url, imageView);
		}
	}

	private void queuePhoto(final String url, final ImageView imageView) {
		executorService.submit(new Runnable() {
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream is = new URL(url).openStream();
					bitmap = BitmapFactory.decodeStream(is);
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// A stream that does not decode gives null: nothing is cached and the view stays
				// cleared.
				if (bitmap == null) {
					return;
				}
				memoryCache.put(url, bitmap);
				handler.post(new Runnable() {
					public void run() {
						// Checked on the main thread when the result arrives; if the view was
						// given another URL meanwhile, the bitmap stays only in the cache.
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}
}
