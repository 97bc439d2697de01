package cn.belretro.reader.activity;

import cn.belretro.reader.bean.RankingResult;
import cn.belretro.reader.proguard.ResultCallback;

import com.google.gson.Gson;

/** Hands the server's answer to the ranking list (a failure as null), then ends its loading page: removed when the list came, its error state otherwise. */
final class RankingDataCallback implements ResultCallback {

	private final RankingActivity activity;

	RankingDataCallback(RankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		onResult(new Gson().fromJson(response, RankingResult.class));
	}

	@Override
	public void onFailure() {
		onResult(null);
	}

	private void onResult(RankingResult result) {
		activity.onNetResult(result);
		if (result != null && result.isSuccess && result.items.size() > 0) {
			activity.loadingPage.onSuccess();
		} else {
			activity.loadingPage.onError();
		}
	}
}
