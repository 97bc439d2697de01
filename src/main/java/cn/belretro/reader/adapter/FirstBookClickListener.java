package cn.belretro.reader.adapter;

import android.view.View;

import cn.belretro.reader.activity.CoverPageActivity;
import cn.belretro.reader.bean.SearchResultItem;

/** Opens the book page of one book slot of a store section. */
class FirstBookClickListener implements View.OnClickListener {

	private final BookStoreAdapter adapter;
	private final SearchResultItem book;

	FirstBookClickListener(BookStoreAdapter adapter, SearchResultItem book) {
		this.adapter = adapter;
		this.book = book;
	}

	@Override
	public void onClick(View v) {
		CoverPageActivity.open(adapter.context, book);
	}
}
