/*
 * Builds the store page as one full-screen vertical RecyclerView and asks the server for its
 * sections with one signed GET. The activity is its own ResultCallback. onSuccess parses a JSON
 * array of StoreSection and appends each section to the adapter, which starts empty. onFailure
 * only shows a toast. The adapter is set up before the request is sent, so it exists when the
 * answer arrives.
 */
package cn.belretro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import cn.belretro.reader.R;
import cn.belretro.reader.adapter.BookStoreAdapter;
import cn.belretro.reader.bean.StoreSection;
import cn.belretro.reader.proguard.NetHelper;
import cn.belretro.reader.proguard.ResultCallback;
import cn.belretro.reader.proguard.UrlSigner;

import com.google.gson.Gson;

import java.util.ArrayList;

/** The launcher: the store page, its sections loaded from the server. */
public class BookStoreActivity extends Activity implements ResultCallback {

	private BookStoreAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RecyclerView store = new RecyclerView(this);
		store.setLayoutManager(new LinearLayoutManager(this));
		adapter = new BookStoreAdapter(this, new ArrayList(), "choice");
		store.setAdapter(adapter);
		setContentView(store);
		// Only the path and query are signed, and NetHelper adds the base URL afterwards, so the
		// signature never covers the host.
		NetHelper.request(this, UrlSigner.sign("/api/bookapp/store.m"), this);
	}

	@Override
	public void onSuccess(String response) {
		for (StoreSection section : new Gson().fromJson(response, StoreSection[].class)) {
			adapter.add(section);
		}
		// Notifies once after all sections are added, rather than once per section.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure() {
		Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
	}
}
