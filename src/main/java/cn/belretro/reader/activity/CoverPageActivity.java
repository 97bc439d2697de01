/*
 * Shows one book's page from the SearchResultItem that open() puts into the intent as a
 * Serializable extra under the key "book". onCreate reads it back under the same key and fills the
 * cover, title, author and detail views from it.
 */
package cn.belretro.reader.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.belretro.reader.R;
import cn.belretro.reader.bean.SearchResultItem;
import cn.belretro.reader.imagecache.ImageCacheManager;

import com.android.volley.toolbox.NetworkImageView;

/** The book page: shows the book that it was handed. */
public class CoverPageActivity extends Activity {

	/**
	 * The "book" key must match the one that onCreate reads.
	 */
	public static void open(Context context, SearchResultItem book) {
		context.startActivity(new Intent(context, CoverPageActivity.class).putExtra("book", book));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cover);
		// Precondition: the intent carries a "book" extra, as open() sets it.
		SearchResultItem book = (SearchResultItem) getIntent().getSerializableExtra("book");
		NetworkImageView cover = findViewById(R.id.cover_image);
		// A cover is requested only when the URL is non-empty and is not the server's
		// default-cover URL. Otherwise the NetworkImageView keeps the image that the layout gives
		// it.
		if (!TextUtils.isEmpty(book.imgUrl)
				&& !book.imgUrl.equals("http://image.book.easou.com/i/default/cover.jpg")) {
			cover.setImageUrl(book.imgUrl, ImageCacheManager.getInstance().getImageLoader());
		}
		((TextView) findViewById(R.id.title_text)).setText(book.name);
		((TextView) findViewById(R.id.author_text)).setText(book.author + " \u8457");
		((TextView) findViewById(R.id.detail_text)).setText(book.category + "\n" + book.status + "\n" + book.lastChapterName);
	}
}
