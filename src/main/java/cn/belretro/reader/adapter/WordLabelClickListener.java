package cn.belretro.reader.adapter;

import cn.belretro.reader.bean.SearchResultItem;

/** Opens the book page of its book, as FirstBookClickListener does. */
class WordLabelClickListener extends FirstBookClickListener {

	WordLabelClickListener(BookStoreAdapter adapter, SearchResultItem book) {
		super(adapter, book);
	}
}
