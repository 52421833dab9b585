/*
 * Shows drawable-resource thumbnails in raw_recycler_filter cells, each with an optional caption
 * from a parallel string list. The two constructors fill different fields. The one taking resource
 * ids and captions feeds both the count and binding, while the one taking bitmaps stores only
 * stickerlist, which neither reads. Each position has its own view type and its holder is marked
 * unrecyclable, so cells are bound once per position.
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

public class RecyclerAllFilterAdapter extends RecyclerView.Adapter<RecyclerAllFilterAdapter.MyViewHolder> {
    private List<Integer> filterList = new ArrayList<>();
    List<String> textlist= new ArrayList<>();
    Context context;
    List<Bitmap> stickerlist =new ArrayList<>();
    /**
     * Leaves filterList at its empty default, so an adapter built this way reports zero items.
     */
    public RecyclerAllFilterAdapter(Context context,List<Bitmap> stickerlist) {
       this.stickerlist = stickerlist;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView recycler_iv ;
        TextView textfilter;

        public MyViewHolder(View view) {
            super(view);
            textfilter = (TextView)view.findViewById(R.id.textfilter);
            recycler_iv =(ImageView) view.findViewById(R.id.recycler_iv);


        }
    }


    public RecyclerAllFilterAdapter(Context context, List<Integer> filterList, List<String> textlist) {
        this.filterList = filterList;
         this.context = context;
        this.textlist = textlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_recycler_filter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.recycler_iv.setImageResource(filterList.get(position));
        // An empty caption list blanks every label. A non-empty one must be at least as long as
        // filterList, or get throws IndexOutOfBoundsException at the first missing index.
        if (textlist.size()==0){
            holder.textfilter.setText("");
        }else {
            holder.textfilter.setText(textlist.get(position));
        }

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
        return filterList.size();
    }
}
