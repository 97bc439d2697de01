package cn.belretro.reader.view;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import cn.belretro.reader.R;

/** Covers a content frame with a progress view until onSuccess removes it. Its error state shows a message and a retry control that runs the reload action. */
public class LoadingPage {

	private final FrameLayout frame;
	private final View view;
	private Runnable reloadAction;

	public LoadingPage(Activity activity, FrameLayout frame) {
		this.frame = frame;
		view = activity.getLayoutInflater().inflate(R.layout.loading_page, frame, false);
		view.findViewById(R.id.loading_retry).setOnClickListener(v -> {
			show(true);
			if (reloadAction != null) {
				reloadAction.run();
			}
		});
		show(true);
		frame.addView(view);
	}

	public void setReloadAction(Runnable reloadAction) {
		this.reloadAction = reloadAction;
	}

	public void onSuccess() {
		frame.removeView(view);
	}

	public void onError() {
		show(false);
		if (view.getParent() == null) {
			frame.addView(view);
		}
	}

	private void show(boolean loading) {
		view.findViewById(R.id.loading_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
		view.findViewById(R.id.loading_message).setVisibility(loading ? View.GONE : View.VISIBLE);
		view.findViewById(R.id.loading_retry).setVisibility(loading ? View.GONE : View.VISIBLE);
	}
}
