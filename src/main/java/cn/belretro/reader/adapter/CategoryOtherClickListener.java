package cn.belretro.reader.adapter;

import cn.belretro.reader.bean.StoreSection;

/** Opens the section's ranking list, as HeadClickListener does. */
class CategoryOtherClickListener extends HeadClickListener {

	CategoryOtherClickListener(BookStoreAdapter adapter, StoreSection section) {
		super(adapter, section);
	}
}
