/*
 * Binds StickerImageWebservice entries into raw_sticker_layout cells, one image per entry, with no
 * text or click handling set here. The constructor stores the context both as a Context and, by
 * casting, as an AppCompatActivity, so it must receive such an activity or construction throws
 * ClassCastException. Holders use the default recycling. When a cell is rebound, the new Glide
 * load into the same ImageView replaces the earlier one.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerImageWebservice;
import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of sticker images loaded by Glide from each item's img.
 */
public class DialougeAdapter extends RecyclerView.Adapter<DialougeAdapter.ViewHolder> {
    Context context;
    AppCompatActivity activity;
    List<StickerImageWebservice.DATum> slider = new ArrayList<>();

    public DialougeAdapter(Context context, List<StickerImageWebservice.DATum> slider) {
        this.slider = slider;
        this.context = context;
        activity = (AppCompatActivity) context;
        // This inflater is looked up from the context at construction, whereas onCreateViewHolder
        // inflates cells from the parent's context.
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView sticker_iv;

        public ViewHolder(View itemView) {
            super(itemView);


            sticker_iv = (ImageView) itemView.findViewById(R.id.sticker_iv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_sticker_layout, parent, false);
        return new ViewHolder(view);
    }

    LayoutInflater layoutInflater;


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Count and lookup both read the constructor's list, so each position maps directly onto
        // the entry at that index.
        Glide.with(context).load(slider.get(position).img).into(holder.sticker_iv);

    }

    @Override
    public int getItemCount() {
        return slider.size();
    }
}
