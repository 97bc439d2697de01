package cn.belretro.reader.adapter;

import android.content.Intent;
import android.view.View;

import cn.belretro.reader.activity.RankingActivity;
import cn.belretro.reader.bean.StoreSection;

/** Opens the ranking list of a ranking or category section: its title, type and rank type. */
class HeadClickListener implements View.OnClickListener {

	private final BookStoreAdapter adapter;
	private final StoreSection section;

	HeadClickListener(BookStoreAdapter adapter, StoreSection section) {
		this.adapter = adapter;
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		adapter.context.startActivity(new Intent(adapter.context, RankingActivity.class)
				.putExtra("title", section.getTitle())
				.putExtra("type", section.type)
				.putExtra("rank_type", section.rankType));
	}
}
