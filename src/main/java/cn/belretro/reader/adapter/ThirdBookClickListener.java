package cn.belretro.reader.adapter;

import cn.belretro.reader.bean.SearchResultItem;

/** Opens the book page of its book, as FirstBookClickListener does. */
class ThirdBookClickListener extends FirstBookClickListener {

	ThirdBookClickListener(BookStoreAdapter adapter, SearchResultItem book) {
		super(adapter, book);
	}
}
