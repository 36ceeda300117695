package com.lordevik.makemoney.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordevik.makemoney.R;
import com.lordevik.makemoney.http.bean.Res4041Bean;

import java.util.List;

/**
 * The photo items of the selfie task: each row names the photo wanted and shows the one chosen;
 * tapping the image asks the listener for a photo.
 */
public class PhotoAdapter extends BaseAdapter {

    public interface OnImageClickListener {
        /** position is the item's position in this adapter. */
        void onImageClick(ImageView imageView, Res4041Bean data, int position);
    }

    private final List<Res4041Bean> list;
    private final OnImageClickListener listener;

    public PhotoAdapter(List<Res4041Bean> list, OnImageClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Res4041Bean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every branch below must set the image, or a reused row keeps the
        // previous photo.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photograph, parent, false);
        }
        final Res4041Bean item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_ph_name)).setText(item.ph_name);
        ((TextView) convertView.findViewById(R.id.tv_ph_desc)).setText(item.ph_desc);
        final ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
        // The chosen photo lives on the bean, so it survives scrolling and recycling.
        if (item.bitmap != null) {
            imageView.setImageBitmap(item.bitmap);
        } else {
            imageView.setImageResource(R.drawable.ic_photo_add);
        }
        // Replaced on each bind so the click reports this row's item and position, not the
        // recycled row's.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(imageView, item, position);
            }
        });
        return convertView;
    }
}
