package cn.belretro.reader.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.belretro.reader.R;
import cn.belretro.reader.bean.SearchResultItem;
import cn.belretro.reader.bean.StoreSection;
import cn.belretro.reader.imagecache.ImageCacheManager;

import java.util.List;

/**
 * Section list for the store page. Each element must be a StoreSection, and its getType value,
 * from 5 to 9, selects both the layout and the binding.
 */
public class BookStoreAdapter extends RecyclerView.Adapter {

    Context context;
    private List data;
    private String fragmentType;

    private LayoutInflater layoutInflater;
    private com.android.volley.toolbox.ImageLoader imageLoader;

    public BookStoreAdapter(Context context, List data, String fragmentType) {
        super();
        this.context = context;
        this.data = data;
        this.fragmentType = fragmentType;
        layoutInflater = LayoutInflater.from(context);
        imageLoader = ImageCacheManager.getInstance().getImageLoader();
    }

    /**
     * Only appends to the list. No change notification is sent.
     */
    public void add(StoreSection item) {
        data.add(item);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((StoreSection) this.data.get(position)).getType();
    }

    /**
     * The holder is cast back to this adapter's own type, so every holder must come from
     * onCreateViewHolder below.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((BookStoreAdapter$ViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(BookStoreAdapter$ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        StoreSection item = (StoreSection) data.get(position);
        switch (itemType) {
            // Types 5 and 7 need at least four texts. Their cover URL is loaded without the empty
            // or default-URL check used for books.
            case 5: {
                holder.choice_head.setOnClickListener(new HeadClickListener(this,item));
                holder.choice_head_title.setText(item.getTitle());
                holder.choice_book_ranking_other.setOnClickListener(new RankingOtherClickListener(this,item));
                holder.choice_book_ranking_other_cover.setImageUrl(item.getCoverUrl(),imageLoader);
                holder.choice_book_ranking_other_first.setText((CharSequence) item.getTexts().get(0));
                holder.choice_book_ranking_other_second.setText((CharSequence) item.getTexts().get(1));
                holder.choice_book_ranking_other_third.setText((CharSequence) item.getTexts().get(2));
                holder.choice_book_ranking_other_fourth.setText((CharSequence) item.getTexts().get(3));
                break;
            }
            // Needs at least three books.
            case 6: {
                holder.choice_head.setOnClickListener(new CategoryHeadClickListener(this,item));
                holder.choice_head_title.setText(item.getTitle());
                holder.choice_head_total.setText(String.valueOf(item.getTotal()));
                SearchResultItem firstBook = (SearchResultItem) item.getBooks().get(0);
                holder.choice_category_book_first.setOnClickListener(new FirstBookClickListener(this,firstBook));
                // The placeholder is set before any load, so a recycled holder never shows an
                // earlier cover, and books using the default-cover URL keep the placeholder.
                holder.choice_category_book_first_cover.setImageResource(R.drawable.bookshelf_default_cover);
                if (!TextUtils.isEmpty(firstBook.imgUrl) && !firstBook.imgUrl.equals("http://image.book.easou.com/i/default/cover.jpg")) {
                    holder.choice_category_book_first_cover.setImageUrl(firstBook.imgUrl, imageLoader);
                }
                holder.choice_category_book_first_title.setText(firstBook.name);

                SearchResultItem secondBook = (SearchResultItem) item.getBooks().get(1);
                holder.choice_category_book_second.setOnClickListener(new SecondBookClickListener(this,secondBook));
                holder.choice_category_book_second_cover.setImageResource(R.drawable.bookshelf_default_cover);
                if (!TextUtils.isEmpty(secondBook.imgUrl) && !secondBook.imgUrl.equals("http://image.book.easou.com/i/default/cover.jpg")) {
                    holder.choice_category_book_second_cover.setImageUrl(secondBook.imgUrl, imageLoader);
                }
                holder.choice_category_book_second_title.setText(secondBook.name);

                SearchResultItem thirdBook = (SearchResultItem) item.getBooks().get(2);
                holder.choice_category_book_third.setOnClickListener(new ThirdBookClickListener(this,thirdBook));
                holder.choice_category_book_third_cover.setImageResource(R.drawable.bookshelf_default_cover);
                if (!TextUtils.isEmpty(thirdBook.imgUrl) && !thirdBook.imgUrl.equals("http://image.book.easou.com/i/default/cover.jpg")) {
                    holder.choice_category_book_third_cover.setImageUrl(thirdBook.imgUrl, imageLoader);
                }
                holder.choice_category_book_third_title.setText(thirdBook.name);
                break;
            }
            case 7: {
                holder.choice_head.setOnClickListener(new CategoryHeadClickListener(this,item));
                holder.choice_head_title.setText(item.getTitle());
                holder.choice_head_total.setText(String.valueOf(item.getTotal()));
                holder.choice_category_book_other.setOnClickListener(new CategoryOtherClickListener(this,item));
                holder.choice_category_book_other_cover.setImageUrl(item.getCoverUrl(), imageLoader);
                holder.choice_category_book_other_first.setText((CharSequence) item.getTexts().get(0));
                holder.choice_category_book_other_second.setText((CharSequence) item.getTexts().get(1));
                holder.choice_category_book_other_third.setText((CharSequence) item.getTexts().get(2));
                holder.choice_category_book_other_fourth.setText((CharSequence) item.getTexts().get(3));
                break;
            }
            // Both types bind the head and the word grid. Only type 8 also has a label book, taken
            // from the first entry of getBooks, so that list must not be empty.
            case 8:
            case 9: {
                holder.choice_head.setOnClickListener(new WordHeadClickListener(this,item));
                holder.choice_head_title.setText(item.getTitle());
                if(itemType == 8) {
                    SearchResultItem label = (SearchResultItem) item.getBooks().get(0);
                    holder.choice_word_label.setOnClickListener(new WordLabelClickListener(this,label));
                    holder.choice_word_label_cover.setImageUrl(label.imgUrl, imageLoader);
                    holder.choice_word_label_title.setText(label.name);
                }
                List words = item.getWords();
                // A new word adapter is built on every bind. It copies the words at this moment.
                StoreItemAdapter adapter1 = new StoreItemAdapter(this.context, words);
                holder.choice_word.setAdapter(adapter1);
                break;
            }

        }
    }

    /**
     * Returns null for any view type other than 5 to 9.
     */
    @Override
    public BookStoreAdapter$ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookStoreAdapter$ViewHolder viewholder = null;
        switch (viewType) {
            case 6: {
                viewholder = new BookStoreAdapter$ViewHolder(this, layoutInflater.inflate(2130903083, parent, false), viewType);
                break;
            }
            case 7: {
                viewholder = new BookStoreAdapter$ViewHolder(this, layoutInflater.inflate(2130903084, parent, false), viewType);
                break;
            }
            case 5: {
                viewholder = new BookStoreAdapter$ViewHolder(this, layoutInflater.inflate(2130903086, parent, false), viewType);
                break;
            }
            case 8: {
                viewholder = new BookStoreAdapter$ViewHolder(this, layoutInflater.inflate(2130903087, parent, false), viewType);
                break;
            }
            case 9: {
                viewholder = new BookStoreAdapter$ViewHolder(this, layoutInflater.inflate(2130903088, parent, false), viewType);
                break;
            }
        }
        return viewholder;
    }

}
