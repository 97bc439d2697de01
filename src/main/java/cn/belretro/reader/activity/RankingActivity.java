/*
 * Shows a paged ranking list of books. onCreate reads the ranking type, rank type, title and
 * starting page from the launching intent, and seeds the exclusion list from the application's
 * banned gids. It then builds the views, listeners and loading page in that order and requests the
 * first page. Each request puts page_id and a fixed count of 20 into the query, signs it with
 * UrlSigner and hands it to NetHelper along with dataCallback. onNetResult appends new items to
 * the list shared with AdpRanking; scrolling to the end asks for the next page, and isLoading and
 * isLastPage keep requests from repeating.
 */
package cn.belretro.reader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.belretro.reader.R;
import cn.belretro.reader.adapter.AdpRanking;
import cn.belretro.reader.app.BookApplication;
import cn.belretro.reader.bean.RankingResult;
import cn.belretro.reader.bean.SearchResultItem;
import cn.belretro.reader.proguard.RankingConstants;
import cn.belretro.reader.proguard.NetHelper;
import cn.belretro.reader.proguard.ResultCallback;
import cn.belretro.reader.proguard.UrlSigner;
import cn.belretro.reader.view.LoadingPage;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends Activity implements
		View.OnClickListener, AbsListView.OnScrollListener {

	private TextView ranking_back;
	private ImageView ranking_search;
	private FrameLayout ranking_content;
	private ListView ranking_list;
	/**
	 * Query parameters for the ranking request, taken from the intent; they stay 0 when there is
	 * no intent.
	 */
	private int type, rank_type;
	private String title;
	/**
	 * Page index sent as page_id, starting at 1 unless the intent gives another value. It is
	 * incremented before each further request, and onNetResult uses it to decide whether the last
	 * page was reached.
	 */
	private int page_id;

	private TextView footerText;
	private LinearLayout footerView;
	private ProgressBar footerProgress;

	Context context;

	private AdpRanking adapter;
	/**
	 * Set from the moment a request is sent until a successful, non-empty result arrives;
	 * onScrollStateChanged starts no new page while it is true.
	 */
	boolean isLoading = false;
	private boolean isLastPage = false;
	/**
	 * Backing list handed to AdpRanking by reference, so items appended here show once
	 * notifyDataSetChanged is called.
	 */
	private List source = new ArrayList<>();
	/**
	 * Gids to skip when appending results, seeded from the application's banned gids in onCreate.
	 */
	private List gids = new ArrayList<>();

	String tagUrl;
	LoadingPage loadingPage;

	final ResultCallback dataCallback = new RankingDataCallback(this);

	private void initData() {
		ranking_back.setText(title);
		// Any earlier loading page is told it succeeded before a new one replaces it; on the first
		// call there is none.
		if (loadingPage != null) {
			loadingPage.onSuccess();
		}

		loadingPage = new LoadingPage(this, ranking_content);

		downLoadResultData(type, rank_type);
	}

	private void initFooterView() {
		try {
			footerView = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ranking_footview, null);
		} catch (InflateException e) {
			e.printStackTrace();
		}
		if (footerView != null) {
			footerText = (TextView) footerView.findViewById(R.id.loading);
			footerProgress = (ProgressBar) footerView.findViewById(R.id.loading_progress);
		}
		ranking_list.addFooterView(footerView);
	}

	private void initListener() {
		ranking_list.setOnScrollListener(this);
		ranking_back.setOnClickListener(this);
		ranking_search.setOnClickListener(this);
	}

	private void initView() {
		ranking_back = (TextView) findViewById(R.id.ranking_back);
		ranking_search = (ImageView) findViewById(R.id.ranking_search);
		ranking_content = (FrameLayout) findViewById(R.id.ranking_content);
		ranking_list = (ListView) findViewById(R.id.ranking_list);
		ranking_list.setAdapter(adapter);
		initFooterView();
	}

	/**
	 * Handles one page of ranking results. A successful, non-empty page hides the footer, clears
	 * isLoading and appends each item whose gid is not in gids. Any other outcome hides and
	 * removes the footer and leaves isLoading set, so scrolling requests no further pages.
	 */
	final void onNetResult(final RankingResult result) {
		if (result != null && result.isSuccess && result.items.size() > 0) {
			hideFooterView();
			// 20 items are requested per page
			isLastPage = page_id * 20 >= result.total;
			if (isLastPage) {
				try {
					ranking_list.removeFooterView(footerView);
				} catch (NoSuchMethodError e) {
					e.printStackTrace();
				}
			}
			isLoading = false;
			for (SearchResultItem item : (List<SearchResultItem>) result.items) {
				if (!gids.contains(item.gid)) {
					source.add(item);
				}
			}
			if(adapter!=null){
				adapter.notifyDataSetChanged();
			}
		} else {
			hideFooterView();
			if (footerView != null) {
				ranking_list.removeFooterView(footerView);
			}
		}
	}

	/**
	 * Builds the relative ranking URL from the given types and the current page_id, signs it and
	 * starts the request. The loading page gets a fresh ReloadAction for each request.
	 */
	public void downLoadResultData(int type, int rank_type) {
		isLoading = true;// 不允许重复发起请求
		tagUrl = "/api/bookapp/rank_book.m" + "?cid=eef_easou_book&type=" + type
				+ "&ranktype=" + rank_type + "&page_id=" + page_id + "&count=20";
		tagUrl = UrlSigner.sign(tagUrl);
		if (dataCallback != null) {
			NetHelper.request(dataCallback, tagUrl, context);
			if (loadingPage != null) {
				loadingPage.setReloadAction(new ReloadAction(this));
			}
		}
	}

	public void hideFooterView() {
		if (footerProgress != null) {
			footerProgress.setVisibility(View.GONE);
		}
		if (footerText != null) {
			footerText.setVisibility(View.INVISIBLE);
		}
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ranking_back:
			RankingActivity.this.finish();
			break;
		case R.id.ranking_search:
			Intent intent = new Intent();
			intent.setClass(RankingActivity.this, SearchedActivity.class);
			intent.putExtra("isPassiveSearch", false);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_ranking);
		} catch (InflateException e) {
			e.printStackTrace();
			// Without the layout the views do not exist, so setup stops here.
			return;
		}
		context = this;
		BookApplication application = (BookApplication) getApplication();
		gids.addAll(application.getBan_gids());
		// The adapter must exist before initView, which attaches it to the list. initView must in
		// turn run before initListener and initData, which use the views it finds.
		adapter = new AdpRanking(this, source, RankingActivity.this);

		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", RankingConstants.DEFAULT_TYPE);
			rank_type = intent.getIntExtra("rank_type", RankingConstants.DEFAULT_RANK_TYPE);
			title = intent.getStringExtra("title");
			page_id = intent.getIntExtra("page", 1);
		}
		initView();
		initListener();
		initData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the footer row, so this fires on a scroll-state change once the
		// footer, or the last row after the footer is removed, is visible.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			// A visible footer means a page load is already showing, so no second request is
			// started.
			if(footerView.getVisibility() !=View.VISIBLE) {
				if (!isLoading && !isLastPage) {
					showFooterView();
					isLoading = true;
					// The page is advanced before the request so the URL carries the next page_id.
					page_id++;
					downLoadResultData(type, rank_type);
				}
			}
		}

	}

	public void showFooterView() {
		if (footerProgress != null) {
			footerProgress.setVisibility(View.VISIBLE);
		}
		if (footerText != null) {
			footerText.setVisibility(View.VISIBLE);
		}
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
		}
	}

}
