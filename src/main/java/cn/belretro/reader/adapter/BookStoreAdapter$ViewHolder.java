package cn.belretro.reader.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.belretro.reader.view.CustomGridView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Each holder looks up only the views of its own type, and all other fields stay null. It must
 * therefore be bound with the same type it was created with.
 */
public class BookStoreAdapter$ViewHolder extends RecyclerView.ViewHolder {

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

    public BookStoreAdapter$ViewHolder(BookStoreAdapter adapter, View v, int type) {
        super(v);
        this.owner = adapter;
        // choice_head_more is looked up only for types 5, 8 and 9, and choice_head_total only for
        // types 6 and 7.
        switch(type) {
            case 5: {
                this.choice_head = (RelativeLayout)v.findViewById(2131558669);
                this.choice_head_title = (TextView)v.findViewById(2131558670);
                this.choice_head_more = (ImageView)v.findViewById(2131558689);
                this.choice_book_ranking_other = (RelativeLayout)v.findViewById(2131558699);
                this.choice_book_ranking_other_cover = (NetworkImageView)v.findViewById(2131558701);
                this.choice_book_ranking_other_first = (TextView)v.findViewById(2131558702);
                this.choice_book_ranking_other_second = (TextView)v.findViewById(2131558703);
                this.choice_book_ranking_other_third = (TextView)v.findViewById(2131558704);
                this.choice_book_ranking_other_fourth = (TextView)v.findViewById(2131558705);
                break;
            }
            case 6:
            case 7: {
                this.choice_head = (RelativeLayout)v.findViewById(2131558669);
                this.choice_head_title = (TextView)v.findViewById(2131558670);
                this.choice_head_total = (TextView)v.findViewById(2131558671);
                // Type 6 stops after the three book slots, so its category-other fields stay null.
                // Type 7 skips this block and reaches those fields instead.
                if(type == 6) {
                    this.choice_category_book_first = (RelativeLayout)v.findViewById(2131558673);
                    this.choice_category_book_first_cover = (NetworkImageView)v.findViewById(2131558674);
                    this.choice_category_book_first_title = (TextView)v.findViewById(2131558675);
                    this.choice_category_book_second = (RelativeLayout)v.findViewById(2131558676);
                    this.choice_category_book_second_cover = (NetworkImageView)v.findViewById(2131558677);
                    this.choice_category_book_second_title = (TextView)v.findViewById(2131558678);
                    this.choice_category_book_third = (RelativeLayout)v.findViewById(2131558679);
                    this.choice_category_book_third_cover = (NetworkImageView)v.findViewById(2131558680);
                    this.choice_category_book_third_title = (TextView)v.findViewById(2131558681);
                    break;
                }

                this.choice_category_book_other = (RelativeLayout)v.findViewById(2131558682);
                this.choice_category_book_other_cover = (NetworkImageView)v.findViewById(2131558684);
                this.choice_category_book_other_first = (TextView)v.findViewById(2131558685);
                this.choice_category_book_other_second = (TextView)v.findViewById(2131558686);
                this.choice_category_book_other_third = (TextView)v.findViewById(2131558687);
                this.choice_category_book_other_fourth = (TextView)v.findViewById(2131558688);
                break;
            }
            case 8:
            case 9: {
                this.choice_head = (RelativeLayout)v.findViewById(2131558669);
                this.choice_head_title = (TextView)v.findViewById(2131558670);
                this.choice_head_more = (ImageView)v.findViewById(2131558689);
                // The label views exist only for type 8. For type 9 they stay null, which matches
                // the binding that reads them only for type 8.
                if(type == 8) {
                    this.choice_word_label = (RelativeLayout)v.findViewById(2131558706);
                    this.choice_word_label_cover = (NetworkImageView)v.findViewById(2131558707);
                    this.choice_word_label_title = (TextView)v.findViewById(2131558708);
                }

                // The word grid is present for both type 8 and type 9.
                this.choice_word = (CustomGridView)v.findViewById(2131558709);
                break;
            }
        }
    }
}
