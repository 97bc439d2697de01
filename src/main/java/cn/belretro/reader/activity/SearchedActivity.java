/*
 * Runs the search page. The word in the text field is trimmed, URL-encoded as UTF-8, signed and
 * sent as one GET. The answer is parsed as a RankingResult and refills two parallel lists: results
 * holds the SearchResultItem objects, and adapter holds their display strings at the same
 * positions. A row click at position n therefore opens the book page of results.get(n). A blank
 * word never reaches the network; it only shows a toast.
 */
package cn.belretro.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.belretro.reader.R;
import cn.belretro.reader.bean.RankingResult;
import cn.belretro.reader.bean.SearchResultItem;
import cn.belretro.reader.proguard.NetHelper;
import cn.belretro.reader.proguard.ResultCallback;
import cn.belretro.reader.proguard.UrlSigner;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The search page. A passive search (isPassiveSearch true) searches the word that it was handed at once; otherwise the page waits for a typed word. */
public class SearchedActivity extends Activity implements ResultCallback {

	private EditText search_word;
	private ArrayAdapter<String> adapter;
	/**
	 * Kept in step with adapter, because onSuccess clears and fills both together.
	 */
	private final List<SearchResultItem> results = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		search_word = findViewById(R.id.search_word);
		ListView search_list = findViewById(R.id.search_list);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
		search_list.setAdapter(adapter);
		search_list.setOnItemClickListener((parent, view, position, id) ->
				CoverPageActivity.open(this, results.get(position)));
		findViewById(R.id.search_button).setOnClickListener(v -> search());
		// A passive start copies the handed word into the field first, because search() reads the
		// field and not the extra.
		if (getIntent().getBooleanExtra("isPassiveSearch", false)) {
			search_word.setText(getIntent().getStringExtra("word"));
			search();
		}
	}

	private void search() {
		// Example: "  moon " becomes "moon", while "  " becomes empty and stops at the check
		// below.
		String word = search_word.getText().toString().trim();
		if (word.isEmpty()) {
			Toast.makeText(this, R.string.empty_word, Toast.LENGTH_SHORT).show();
			return;
		}
		// The word is encoded before signing, so the signature covers the encoded query; for
		// example, "a b" is sent as word=a+b.
		NetHelper.request(this, UrlSigner.sign("/api/bookapp/search.m?word="
				+ URLEncoder.encode(word, StandardCharsets.UTF_8)), this);
	}

	@Override
	public void onSuccess(String response) {
		RankingResult result = new Gson().fromJson(response, RankingResult.class);
		// Clearing first makes each answer replace the previous list rather than add to it.
		results.clear();
		adapter.clear();
		for (SearchResultItem item : result.items) {
			results.add(item);
			adapter.add(item.name + "  " + item.author);
		}
	}

	@Override
	public void onFailure() {
		// On failure the previous results stay listed and clickable.
		Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
	}
}
