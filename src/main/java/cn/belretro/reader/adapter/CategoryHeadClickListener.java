package cn.belretro.reader.adapter;

import cn.belretro.reader.bean.StoreSection;

/** Opens the section's ranking list, as HeadClickListener does. */
class CategoryHeadClickListener extends HeadClickListener {

	CategoryHeadClickListener(BookStoreAdapter adapter, StoreSection section) {
		super(adapter, section);
	}
}
