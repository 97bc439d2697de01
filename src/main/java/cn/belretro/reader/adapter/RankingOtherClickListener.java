package cn.belretro.reader.adapter;

import cn.belretro.reader.bean.StoreSection;

/** Opens the section's ranking list, as HeadClickListener does. */
class RankingOtherClickListener extends HeadClickListener {

	RankingOtherClickListener(BookStoreAdapter adapter, StoreSection section) {
		super(adapter, section);
	}
}
