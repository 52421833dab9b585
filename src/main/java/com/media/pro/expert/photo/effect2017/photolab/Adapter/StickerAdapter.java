/*
 * Shows bitmaps in a RecyclerView with an optional caption on each cell, inflating
 * raw_recycler_filter for every item. One constructor leaves the caption list empty, and the other
 * takes captions matched to the images by index. The item count comes from the image list alone.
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

public class StickerAdapter extends  RecyclerView.Adapter<StickerAdapter.MyViewHolder>{
    List<Bitmap> stickerlist=new ArrayList<>();
    List<String> text=new ArrayList<>();
    Context context;

    public  StickerAdapter(Context context, List<Bitmap> stickerlist){
        this.stickerlist=stickerlist;
        this.context=context;
    }
    /**
     * Captions are read with the same index as the images, so this list needs at least as many
     * entries as stickerlist.
     */
    public StickerAdapter(Context context,List<Bitmap> stickerlist,List<String> text){
        this.text=text;
        this.stickerlist=stickerlist;
        this.context=context;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView sticker_iv;
        TextView textfilter;

        public MyViewHolder(View view) {
            super(view);
            this.textfilter=(TextView)view.findViewById(R.id.textfilter);
            this.sticker_iv = (ImageView) view.findViewById(R.id.recycler_iv);
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_recycler_filter, parent, false);
        return new MyViewHolder(view);
    }


    public void onBindViewHolder(MyViewHolder holder, int position) {


        // An empty caption list blanks the label instead of indexing into it. A non-empty list
        // that is shorter than the image list throws on the first missing index.
        if(text.size()==0){
            holder.textfilter.setText("");
        }else{
            holder.textfilter.setText(text.get(position));
        }

        holder.sticker_iv.setImageBitmap(stickerlist.get(position));
        // Binding also opts the holder out of recycling, which matches the per-position view types
        // returned below.
        holder.setIsRecyclable(false);

    }
    public int getItemCount() {
        return this.stickerlist.size();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so with 5 images RecyclerView creates 5 distinct
     * holders.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
