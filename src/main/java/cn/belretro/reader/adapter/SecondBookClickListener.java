package cn.belretro.reader.adapter;

import cn.belretro.reader.bean.SearchResultItem;

/** Opens the book page of its book, as FirstBookClickListener does. */
class SecondBookClickListener extends FirstBookClickListener {

	SecondBookClickListener(BookStoreAdapter adapter, SearchResultItem book) {
		super(adapter, book);
	}
}
