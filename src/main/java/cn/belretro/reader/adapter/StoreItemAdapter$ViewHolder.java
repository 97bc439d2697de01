package cn.belretro.reader.adapter;

import android.widget.TextView;

/**
 * Holds one word cell's text view. It is created once per inflated cell.
 */
public class StoreItemAdapter$ViewHolder {

    final StoreItemAdapter owner;

    public TextView text;

    public StoreItemAdapter$ViewHolder(StoreItemAdapter adapter) {
        super();
        this.owner = adapter;
    }
}
