/*
 * Supplies the cells of the book store's word grid, one TextView for each entry of a list copied
 * at construction. Each bind sets the text colour, the word (cast to CharSequence) and a new click
 * listener that carries the cell's position.
 */
package cn.belretro.reader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.belretro.reader.R;

import java.util.ArrayList;
import java.util.List;

public class StoreItemAdapter extends BaseAdapter{

    Context context;
    ArrayList data;

    private LayoutInflater layoutInflater;

    public StoreItemAdapter(Context context,List data) {
        super();
        this.context = context;
        // Copying keeps the adapter's contents fixed even if the caller's list changes later.
        this.data = new ArrayList(data);
        layoutInflater = LayoutInflater.from(context);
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
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.choice_item, parent, false);
            holder = new ViewHolder(this);
            holder.text = (TextView) convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Colour and listener are set on every bind, so a recycled cell gets its current position
        // rather than the one it was created for.
        holder.text.setTextColor(context.getResources().getColor(R.color.new_grid_dotline));
        holder.text.setText((CharSequence) data.get(position));
        holder.text.setOnClickListener(new WordItemClickListener(this,position));
        return convertView;
    }

    public static class ViewHolder {

        /**
         * Back-reference to the adapter that created this holder.
         */
        final StoreItemAdapter owner;

        public TextView text;

        public ViewHolder(StoreItemAdapter adapter) {
            super();
            this.owner = adapter;
        }
    }
}
