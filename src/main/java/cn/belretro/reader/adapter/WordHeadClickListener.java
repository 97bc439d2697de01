/*
 * Opens the search page with isPassiveSearch false, so the page waits for a typed word instead of
 * searching at once.
 */
package cn.belretro.reader.adapter;

import android.content.Intent;
import android.view.View;

import cn.belretro.reader.activity.SearchedActivity;
import cn.belretro.reader.bean.StoreSection;

/** Opens the search page, waiting for a typed word. */
class WordHeadClickListener implements View.OnClickListener {

	private final BookStoreAdapter adapter;

	WordHeadClickListener(BookStoreAdapter adapter, StoreSection section) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// With false, SearchedActivity skips its immediate search, so no word extra is needed.
		adapter.context.startActivity(new Intent(adapter.context, SearchedActivity.class)
				.putExtra("isPassiveSearch", false));
	}
}
