/*
 * Binds ranking search results to the rows of the ranking list. It reads the list owned by
 * RankingActivity, which appends items and calls notifyDataSetChanged. Each row shows a cover,
 * title, author and latest chapter, plus an add button whose icon reflects whether BookDaoHelper
 * reports the gid as on the shelf. getBookObject and setBookObject both turn a result into a Book;
 * the only difference is that setBookObject also copies the charge flag into is_vip.
 */
package cn.belretro.reader.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belretro.reader.R;
import cn.belretro.reader.activity.RankingActivity;
import cn.belretro.reader.bean.Book;
import cn.belretro.reader.bean.SearchResultItem;
import cn.belretro.reader.imagecache.ImageCacheManager;
import cn.belretro.reader.proguard.BookDaoHelper;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class AdpRanking extends BaseAdapter {

	RankingActivity activity;
	Context context;
	private LayoutInflater layoutInflater;
	private com.android.volley.toolbox.ImageLoader imageLoader;
	/**
	 * Shared with RankingActivity, not copied, so getCount follows the activity's appends.
	 */
	private List data;

	BookDaoHelper mBookDaoHelper;

	public AdpRanking(Context context, List data, Activity activity) {
		super();
		this.context = context;
		this.data = data;
		this.activity = (RankingActivity) activity;
		layoutInflater = LayoutInflater.from(context);
		imageLoader = ImageCacheManager.getInstance().getImageLoader();
		mBookDaoHelper = BookDaoHelper.getInstance(context);
	}

	/**
	 * Maps a search result to a Book. status becomes 2 when item.status equals the fixed string
	 * and 1 otherwise, so item.status must not be null. is_vip is not set here.
	 */
	final Book getBookObject(SearchResultItem item) {
		Book book = new Book();

		if (item.status.equals("\u5b8c\u672c")) {
			book.status = 2;
		} else {
			book.status = 1;
		}

		book.author = item.author;
		book.gid = item.gid;
		book.nid = item.nid;
		book.name = item.name;
		book.category = item.category;
		book.chapter_count = item.chapterCount;
		book.last_chapter_name = item.lastChapterName;
		book.last_updatetime_native = item.lastTime;
		book.img_url = item.imgUrl;

		return book;
	}

	/**
	 * Same mapping as getBookObject, with is_vip also taken from item.charge.
	 */
	final Book setBookObject(SearchResultItem item) {
		Book book = new Book();

		if (item.status.equals("\u5b8c\u672c")) {
			book.status = 2;
		} else {
			book.status = 1;
		}

		book.author = item.author;
		book.gid = item.gid;
		book.nid = item.nid;
		book.name = item.name;
		book.category = item.category;
		book.chapter_count = item.chapterCount;
		book.last_chapter_name = item.lastChapterName;
		book.last_updatetime_native = item.lastTime;
		book.img_url = item.imgUrl;
		book.is_vip = item.charge;
		return book;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The holder and listeners are attached only when a row is first inflated. Recycled rows
		// reuse them, so anything that depends on the item must be set on every bind below.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = layoutInflater.inflate(R.layout.ranking_item, parent, false);
			holder.mainItemLayout=(RelativeLayout) convertView.findViewById(R.id.main_item_layout);
			holder.converImage=(NetworkImageView) convertView.findViewById(R.id.cover_image);
			holder.titleText=(TextView) convertView.findViewById(R.id.title_text);
			holder.authorText=(TextView) convertView.findViewById(R.id.author_text);
			holder.countText=(TextView) convertView.findViewById(R.id.count_text);
			holder.countFollow=(TextView) convertView.findViewById(R.id.count_follow);
			holder.addButton=(ImageView) convertView.findViewById(R.id.add_button);
			holder.addButton.setOnClickListener(new AddButtonClickListener(this));
			convertView.setTag(holder);

			convertView.setOnClickListener(new ItemClickListener(this));

		}else{
			holder = (ViewHolder) convertView.getTag();
		}



		SearchResultItem item = (SearchResultItem) data.get(position);
		// The bound item is stored under R.id.key on every bind, so this keyed tag always holds
		// the item currently shown, not the one the row was inflated for.
		convertView.setTag(R.id.key,item);

		//init cover
		holder.converImage.setDefaultImageResId(R.drawable.bookshelf_default_cover);//set default image
		// The default and error images are set on every bind, so a recycled row does not keep the
		// previous cover. An empty URL or the fixed default-cover URL clears the URL instead of
		// loading it.
		holder.converImage.setErrorImageResId(R.drawable.bookshelf_default_cover);// set fail image
		if (!TextUtils.isEmpty(item.imgUrl)
				&& !item.imgUrl.equals("http://image.book.easou.com/i/default/cover.jpg")) {
			holder.converImage.setImageUrl(item.imgUrl, imageLoader);
		} else {
			holder.converImage.setImageUrl(null, imageLoader);
		}



		holder.titleText.setText(item.name);




		//work author
		holder.authorText.setText("");
		// The text was cleared just above, so a recycled row keeps no earlier author when this
		// item has none. The author is trimmed and followed by a fixed suffix.
		if (item.author!=null) {
			String author =item.author.trim();
			holder.authorText.setText(author + " \u8457");
		}

		//last chapter name
		holder.countText.setText("");
		// lastChapterName is passed through String.valueOf, so a non-String value is shown in its
		// string form.
		if (item.lastChapterName != null && !TextUtils.isEmpty(String.valueOf(item.lastChapterName))) {
			holder.countText.setText(String.valueOf(item.lastChapterName));
		}

		//book favorite count
		holder.countFollow.setVisibility(View.GONE);

		// The button's tag is refreshed on every bind so its listener, created once per row, sees
		// the current item.
		holder.addButton.setTag(item);

		// Shelf state is queried on each bind, so the icon follows changes after
		// notifyDataSetChanged.
		if (mBookDaoHelper.isOnShelf(item.gid)) {

			holder.addButton.setImageResource(R.drawable.control_added);
		} else {
			holder.addButton.setImageResource(R.drawable.control_add);
		}


		return convertView;
	}

	public static class ViewHolder{

		public RelativeLayout mainItemLayout;
		public NetworkImageView converImage;
		public ImageView addButton;
		public TextView titleText;
		public TextView authorText;
		public TextView countText;
		public TextView countFollow;

	}
}
