/*
 * Binds a list of SliderImageWebservice entries into swipe_layout cards, each showing the entry's
 * title and an image that Glide fetches from its img field. Tapping the image hands the entry's
 * playLink to the system as a view intent. Item ids and view types both equal the position, and
 * every bound holder is marked unrecyclable. As a result each position keeps its own holder, and
 * views are never reused between entries.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.media.pro.expert.photo.effect2017.photolab.Helper.SliderImageWebservice;
import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

public class ApplicationSlider extends RecyclerView.Adapter<ApplicationSlider.MyViewHolder> {
    /**
     * The constructor's list replaces this empty default, and both the size and the lookups read
     * it directly.
     */
    List<SliderImageWebservice.DATum> images = new ArrayList<>();
    Context context;

    public ApplicationSlider(Context context, List<SliderImageWebservice.DATum> images) {
        this.context = context;
        this.images = images;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        ImageView imagetemp;

        public MyViewHolder(View view) {
            super(view);
            imagetemp = (ImageView) view.findViewById(R.id.imagetemp);
            tv = (TextView) view.findViewById(R.id.tv);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Glide.with(context).load(images.get(position).img).into(holder.imagetemp);
        holder.tv.setText(images.get(position).title);
        // Together with per-position view types, this keeps the position captured by the click
        // listener tied to the holder it was set on.
        holder.setIsRecyclable(false);
        holder.imagetemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A null or malformed link, or no installed app able to open it, throws here.
                    // The catch only prints the exception, so the tap has no visible effect.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(images.get(position).playLink)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
        return images.size();
    }
}
