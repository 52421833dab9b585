/*
 * Feeds a list of bitmaps into a RecyclerView, one image cell per entry, each inflated from
 * raw_mirrior. The adapter keeps the caller's list, so the cell count follows that list's size,
 * and each position also serves as its item id and view type.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerMirriorAdapter extends RecyclerView.Adapter<RecyclerMirriorAdapter.MyViewHolder> {
    List<Bitmap> images = new ArrayList<>();
    Context context;

    public RecyclerMirriorAdapter(Context context, List<Bitmap> sticker_sdlist) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy, so later edits to that list change
        // what the adapter shows.
        images = sticker_sdlist;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageview;
        public TextView text1;

        public MyViewHolder(View view) {
            super(view);
            this.imageview = (ImageView) view.findViewById(R.id.sticker_iv);
        }
    }

    public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_mirrior, parent, false);
        return new MyViewHolder(view);
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.imageview.setImageBitmap(images.get(position));
        // Each bound holder is marked as not recyclable, so RecyclerView keeps the view tied to
        // the position it was bound for.
        holder.setIsRecyclable(false);
    }

    public int getItemCount() {
        return this.images.size();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder created for position 3
     * is never handed to position 4.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
