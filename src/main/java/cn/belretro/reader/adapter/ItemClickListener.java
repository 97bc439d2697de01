package cn.belretro.reader.adapter;

import android.view.View;

import cn.belretro.reader.R;
import cn.belretro.reader.activity.CoverPageActivity;
import cn.belretro.reader.bean.SearchResultItem;

/** Opens the book page of the row's book (the row's R.id.key tag). */
class ItemClickListener implements View.OnClickListener {

	private final AdpRanking adapter;

	ItemClickListener(AdpRanking adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		CoverPageActivity.open(adapter.context, (SearchResultItem) v.getTag(R.id.key));
	}
}
