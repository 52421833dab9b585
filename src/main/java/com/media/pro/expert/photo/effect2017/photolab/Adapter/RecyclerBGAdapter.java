/*
 * Shows sticker-service entries as image cells in recycler_text, loading each entry's img with
 * Glide and hiding the cell's text. Item ids and view types both equal the position, and every
 * bound holder is marked unrecyclable. No cell is therefore reused for a different entry, and no
 * state from an earlier bind needs resetting. The constructor's list is read directly for both
 * size and lookups.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.media.pro.expert.photo.effect2017.photolab.Helper.StickerImageWebservice;
import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerBGAdapter extends RecyclerView.Adapter<RecyclerBGAdapter.MyViewHolder> {
    List<StickerImageWebservice.DATum> subcategory = new ArrayList<>();
    Context context;

    public RecyclerBGAdapter(Context context, List<StickerImageWebservice.DATum> subcategory) {
        this.context = context;
        this.subcategory = subcategory;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_text, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // GONE rather than INVISIBLE, so the unused label takes no space in the layout.
        holder.text1.setVisibility(View.GONE);
        Glide.with(context).load(subcategory.get(position).img).into(holder.imageview);
        holder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        return subcategory.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text1;
         ImageView imageview;

        public MyViewHolder(View view) {
            super(view);
            imageview =(ImageView)view.findViewById(R.id.imageview);
            text1 = (TextView) view.findViewById(R.id.text1);


        }
    }
}
