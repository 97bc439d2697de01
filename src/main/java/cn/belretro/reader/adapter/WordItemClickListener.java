package cn.belretro.reader.adapter;

import android.content.Intent;
import android.view.View;

import cn.belretro.reader.activity.SearchedActivity;

/** Opens the search page and searches the word of one word cell at once. */
class WordItemClickListener implements View.OnClickListener {

	private final StoreItemAdapter adapter;
	private final int position;

	WordItemClickListener(StoreItemAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, SearchedActivity.class)
				.putExtra("isPassiveSearch", true)
				.putExtra("word", adapter.getItem(position).toString()));
	}
}
