package cn.belretro.reader.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Caches one ranking row's views. It is filled once per inflated row and stored as that row's
 * default tag.
 */
public class AdpRanking$ViewHolder{

	public RelativeLayout mainItemLayout;
	public NetworkImageView converImage;
	public ImageView addButton;
	public TextView titleText;
	public TextView authorText;
	public TextView countText;
	public TextView countFollow;

}
