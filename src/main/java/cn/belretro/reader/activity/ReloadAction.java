/*
 * A Runnable that repeats the ranking request with the activity's tagUrl and dataCallback as they
 * stand when it runs.
 */
package cn.belretro.reader.activity;

import cn.belretro.reader.proguard.NetHelper;

/** Sends the ranking list's last request again. */
final class ReloadAction implements Runnable {

	private final RankingActivity activity;

	ReloadAction(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		NetHelper.request(activity.dataCallback, activity.tagUrl, activity);
	}
}
