/*
 * Lists filters as recycler_text cells, pairing a name from an EditImageActivity.FilterList with a
 * drawable resource id from a parallel list. The item count comes from the FilterList. Its names
 * and the image list must both have an entry at every position below that count, or binding
 * throws. Unique per-position view types and unrecyclable holders mean each cell is bound only
 * once.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.pro.expert.photo.effect2017.photolab.EditImageActivity;
import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerGallaryAdapter extends RecyclerView.Adapter<RecyclerGallaryAdapter.MyViewHolder> {

    private List<Bitmap> moviesList;
    List<Integer> images = new ArrayList<>();
    EditImageActivity.FilterList filters = new EditImageActivity.FilterList();


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text1;
        ImageView imageview;
        public MyViewHolder(View view) {
            super(view);
            text1 = (TextView) view.findViewById(R.id.text1);
            imageview =(ImageView)view.findViewById(R.id.imageview);

        }
    }

    /**
     * Both arguments are kept by reference, so later changes to them change what a fresh bind
     * shows.
     */
    public RecyclerGallaryAdapter(EditImageActivity.FilterList filters, List<Integer> images) {
        this.filters= filters;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_text, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.text1.setText(filters.names.get(position));
        holder.imageview.setImageResource(images.get(position));
        holder.setIsRecyclable(false);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The count comes from filters, not from images, so any image ids beyond it are never
        // shown.
        return filters.size();
    }
}
