package cn.belretro.reader.app;

import android.app.Application;

import cn.belretro.reader.R;
import cn.belretro.reader.imagecache.ImageCacheManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

/** Sets up the request queue and the image cache that the activities share, and holds the ban list. */
public class BookApplication extends Application {

	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		requestQueue = Volley.newRequestQueue(this);
		ImageCacheManager.getInstance().init(requestQueue);
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	/** The gids of the books that the app never lists. */
	public List<Integer> getBan_gids() {
		List<Integer> gids = new ArrayList<>();
		for (int gid : getResources().getIntArray(R.array.ban_gids)) {
			gids.add(gid);
		}
		return gids;
	}
}
