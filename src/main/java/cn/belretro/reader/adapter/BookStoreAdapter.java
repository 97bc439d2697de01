/*
 * Renders the book store page as a RecyclerView of StoreSection entries, each drawn with a layout
 * chosen by the section's type. getItemViewType returns StoreSection.getType, and
 * onCreateViewHolder inflates the matching layout for types 5 to 9. The ViewHolder constructor
 * looks up only the views that layout holds, so a holder's other fields stay null.
 * onBindViewHolder fills exactly those views for the same type and attaches click listeners built
 * from this adapter and the section or book. Word sections (types 8 and 9) get a nested
 * StoreItemAdapter for their grid of words.
 */
package cn.belretro.reader.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belretro.reader.R;
import cn.belretro.reader.bean.SearchResultItem;
import cn.belretro.reader.bean.StoreSection;
import cn.belretro.reader.imagecache.ImageCacheManager;
import cn.belretro.reader.view.CustomGridView;

import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class BookStoreAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Raw list of StoreSection objects. getItemViewType and onBindViewHolder cast every element to
     * StoreSection, so an element of any other type fails there.
     */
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
     * Appends without notifying the RecyclerView, so the new section shows only after a notify
     * call.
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
        // The section's own type is the view type, so the same numbers 5 to 9 select both the
        // layout in onCreateViewHolder and the branch in onBindViewHolder.
        return ((StoreSection) this.data.get(position)).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // RecyclerView calls this raw-typed override; it casts to this adapter's ViewHolder and
        // delegates to the typed overload below.
        onBindViewHolder((ViewHolder) viewHolder, position);
    }

    /**
     * Binds one section according to its type. Type 5 is a ranking block with a cover and four
     * text lines, type 6 a category showing its first three books, and type 7 a category with a
     * cover and four text lines. Types 8 and 9 are a hot-word grid, and type 8 also shows one
     * labelled book. Types outside 5 to 9 bind nothing.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        StoreSection item = (StoreSection) data.get(position);
        switch (itemType) {
            // getTexts() must hold at least four entries, each castable to CharSequence, because
            // indices 0 to 3 are read directly.
            case 5: {
                holder.choice_head.setOnClickListener(new HeadClickListener(this,item));
                holder.choice_head_title.setText(item.getTitle());
                holder.choice_book_ranking_other.setOnClickListener(new RankingOtherClickListener(this,item));
                // Unlike the book covers in case 6, this cover URL is passed as is, with no
                // default image set first.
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
                // Each cover is first reset to the default drawable, so a recycled holder never
                // shows the previous section's cover. The URL is then loaded only if it is
                // non-empty and differs from the fixed default-cover URL.
                SearchResultItem firstBook = (SearchResultItem) item.getBooks().get(0);
                holder.choice_category_book_first.setOnClickListener(new FirstBookClickListener(this,firstBook));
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
                // Same requirement as type 5: getTexts() needs at least four entries.
                holder.choice_category_book_other_cover.setImageUrl(item.getCoverUrl(), imageLoader);
                holder.choice_category_book_other_first.setText((CharSequence) item.getTexts().get(0));
                holder.choice_category_book_other_second.setText((CharSequence) item.getTexts().get(1));
                holder.choice_category_book_other_third.setText((CharSequence) item.getTexts().get(2));
                holder.choice_category_book_other_fourth.setText((CharSequence) item.getTexts().get(3));
                break;
            }
            // Types 8 and 9 share the header and the word grid. Only the type-8 layout has the
            // single-book label, and those fields are null in a type-9 holder, hence the check
            // below.
            case 8:
            case 9: {
                holder.choice_head.setOnClickListener(new WordHeadClickListener(this,item));
                holder.choice_head_title.setText(item.getTitle());
                if(itemType == 8) {
                    // Type 8 needs at least one entry in getBooks().
                    SearchResultItem label = (SearchResultItem) item.getBooks().get(0);
                    holder.choice_word_label.setOnClickListener(new WordLabelClickListener(this,label));
                    holder.choice_word_label_cover.setImageUrl(label.imgUrl, imageLoader);
                    holder.choice_word_label_title.setText(label.name);
                }
                // A new StoreItemAdapter is created on every bind and copies the word list, so
                // later changes to the section's words reach the grid only when it is bound again.
                List words = item.getWords();
                StoreItemAdapter adapter1 = new StoreItemAdapter(this.context, words);
                holder.choice_word.setAdapter(adapter1);
                break;
            }

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewholder = null;
        // The inflated layout and the type passed to ViewHolder must match, because the
        // constructor picks which view ids to look up from that type.
        switch (viewType) {
            case 6: {
                viewholder = new ViewHolder(this, layoutInflater.inflate(R.layout.choice_category, parent, false), viewType);
                break;
            }
            case 7: {
                viewholder = new ViewHolder(this, layoutInflater.inflate(R.layout.choice_category_other, parent, false), viewType);
                break;
            }
            case 5: {
                viewholder = new ViewHolder(this, layoutInflater.inflate(R.layout.choice_ranking, parent, false), viewType);
                break;
            }
            case 8: {
                viewholder = new ViewHolder(this, layoutInflater.inflate(R.layout.choice_word_label, parent, false), viewType);
                break;
            }
            case 9: {
                viewholder = new ViewHolder(this, layoutInflater.inflate(R.layout.choice_word, parent, false), viewType);
                break;
            }
        }
        return viewholder;
    }

    /**
     * Holds the views of one section layout. The type given to the constructor decides which
     * fields are set; the rest stay null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Back-reference to the adapter that created this holder.
         */
        final BookStoreAdapter owner;

        /**
         * 版头
         */
        public RelativeLayout choice_head;
        public TextView choice_head_title;
        public TextView choice_head_total;
        public ImageView choice_head_more;

        /**
         * 榜单其他
         */
        public RelativeLayout choice_book_ranking_other;
        public NetworkImageView choice_book_ranking_other_cover;
        public TextView choice_book_ranking_other_first;
        public TextView choice_book_ranking_other_second;
        public TextView choice_book_ranking_other_third;
        public TextView choice_book_ranking_other_fourth;

        /**
         * 分类最新书籍
         */
        public RelativeLayout choice_category_book_first;
        public NetworkImageView choice_category_book_first_cover;
        public TextView choice_category_book_first_title;

        public RelativeLayout choice_category_book_second;
        public NetworkImageView choice_category_book_second_cover;
        public TextView choice_category_book_second_title;

        public RelativeLayout choice_category_book_third;
        public NetworkImageView choice_category_book_third_cover;
        public TextView choice_category_book_third_title;

        /**
         * 分类队列
         */
        public RelativeLayout choice_category_book_other;
        public NetworkImageView choice_category_book_other_cover;
        public TextView choice_category_book_other_first;
        public TextView choice_category_book_other_second;
        public TextView choice_category_book_other_third;
        public TextView choice_category_book_other_fourth;

        /**
         * 热搜单本
         */
        public RelativeLayout choice_word_label;
        public NetworkImageView choice_word_label_cover;
        public TextView choice_word_label_title;

        /**
         * 热搜词
         */
        public CustomGridView choice_word;

        /**
         * Looks up views using the same type switch as onBindViewHolder. choice_head and
         * choice_head_title are set for every type 5 to 9, choice_head_more only for 5, 8 and 9,
         * and choice_head_total only for 6 and 7.
         */
        public ViewHolder(BookStoreAdapter adapter, View v, int type) {
            super(v);
            this.owner = adapter;
            switch(type) {
                case 5: {
                    this.choice_head = v.findViewById(R.id.choice_head);
                    this.choice_head_title = v.findViewById(R.id.choice_head_title);
                    this.choice_head_more = v.findViewById(R.id.choice_head_more);
                    this.choice_book_ranking_other = v.findViewById(R.id.choice_book_ranking_other);
                    this.choice_book_ranking_other_cover = v.findViewById(R.id.choice_book_ranking_other_cover);
                    this.choice_book_ranking_other_first = v.findViewById(R.id.choice_book_ranking_other_first);
                    this.choice_book_ranking_other_second = v.findViewById(R.id.choice_book_ranking_other_second);
                    this.choice_book_ranking_other_third = v.findViewById(R.id.choice_book_ranking_other_third);
                    this.choice_book_ranking_other_fourth = v.findViewById(R.id.choice_book_ranking_other_fourth);
                    break;
                }
                case 6:
                case 7: {
                    this.choice_head = v.findViewById(R.id.choice_head);
                    this.choice_head_title = v.findViewById(R.id.choice_head_title);
                    this.choice_head_total = v.findViewById(R.id.choice_head_total);
                    // Type 6 stops after its three book slots, while type 7 continues to the block
                    // below for its cover and four text lines.
                    if(type == 6) {
                        this.choice_category_book_first = v.findViewById(R.id.choice_category_book_first);
                        this.choice_category_book_first_cover = v.findViewById(R.id.choice_category_book_first_cover);
                        this.choice_category_book_first_title = v.findViewById(R.id.choice_category_book_first_title);
                        this.choice_category_book_second = v.findViewById(R.id.choice_category_book_second);
                        this.choice_category_book_second_cover = v.findViewById(R.id.choice_category_book_second_cover);
                        this.choice_category_book_second_title = v.findViewById(R.id.choice_category_book_second_title);
                        this.choice_category_book_third = v.findViewById(R.id.choice_category_book_third);
                        this.choice_category_book_third_cover = v.findViewById(R.id.choice_category_book_third_cover);
                        this.choice_category_book_third_title = v.findViewById(R.id.choice_category_book_third_title);
                        break;
                    }

                    this.choice_category_book_other = v.findViewById(R.id.choice_category_book_other);
                    this.choice_category_book_other_cover = v.findViewById(R.id.choice_category_book_other_cover);
                    this.choice_category_book_other_first = v.findViewById(R.id.choice_category_book_other_first);
                    this.choice_category_book_other_second = v.findViewById(R.id.choice_category_book_other_second);
                    this.choice_category_book_other_third = v.findViewById(R.id.choice_category_book_other_third);
                    this.choice_category_book_other_fourth = v.findViewById(R.id.choice_category_book_other_fourth);
                    break;
                }
                case 8:
                case 9: {
                    this.choice_head = v.findViewById(R.id.choice_head);
                    this.choice_head_title = v.findViewById(R.id.choice_head_title);
                    this.choice_head_more = v.findViewById(R.id.choice_head_more);
                    // Only the type-8 layout has the label views.
                    if(type == 8) {
                        this.choice_word_label = v.findViewById(R.id.choice_word_label);
                        this.choice_word_label_cover = v.findViewById(R.id.choice_word_label_cover);
                        this.choice_word_label_title = v.findViewById(R.id.choice_word_label_title);
                    }

                    this.choice_word = v.findViewById(R.id.choice_word);
                    break;
                }
            }
        }
    }
}
