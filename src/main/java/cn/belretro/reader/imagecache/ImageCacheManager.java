/*
 * Holds one process-wide ImageLoader backed by an in-memory LRU cache of bitmaps keyed by URL.
 * init must run with the request queue before getImageLoader is used; until then getImageLoader
 * returns null.
 */
package cn.belretro.reader.imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

/** Holds the app's one ImageLoader, with its covers kept in memory. */
public class ImageCacheManager {

	private static final ImageCacheManager instance = new ImageCacheManager();
	private ImageLoader imageLoader;

	public static ImageCacheManager getInstance() {
		return instance;
	}

	public void init(RequestQueue queue) {
		// The limit is 4 MiB counted in bytes, because sizeOf returns each bitmap's byte count.
		// For example, a 60x80 ARGB_8888 cover takes 60*80*4 = 19200 bytes, so about 218 such
		// covers fit.
		final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
		imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
			@Override
			public Bitmap getBitmap(String url) {
				return cache.get(url);
			}

			@Override
			public void putBitmap(String url, Bitmap bitmap) {
				cache.put(url, bitmap);
			}
		});
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}
}
