package cn.belretro.reader.proguard;

import android.content.Context;

import cn.belretro.reader.R;
import cn.belretro.reader.app.BookApplication;

import com.android.volley.toolbox.StringRequest;

/** Sends a GET of the server's base URL plus the given path through the app's request queue. */
public final class NetHelper {

	public static void request(final ResultCallback callback, String url, Context context) {
		StringRequest request = new StringRequest(context.getString(R.string.base_url) + url,
				response -> callback.onSuccess(response), error -> callback.onFailure());
		((BookApplication) context.getApplicationContext()).getRequestQueue().add(request);
	}
}
