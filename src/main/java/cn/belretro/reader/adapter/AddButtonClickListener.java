package cn.belretro.reader.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.belretro.reader.R;
import cn.belretro.reader.bean.SearchResultItem;

/** Puts the row's book (the button's tag) on the shelf, once, and shows it as added. */
class AddButtonClickListener implements View.OnClickListener {

	private final AdpRanking adapter;

	AddButtonClickListener(AdpRanking adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		SearchResultItem item = (SearchResultItem) v.getTag();
		if (!adapter.mBookDaoHelper.isOnShelf(item.gid)) {
			adapter.mBookDaoHelper.insertBook(adapter.setBookObject(item));
			((ImageView) v).setImageResource(R.drawable.control_added);
		}
	}
}
