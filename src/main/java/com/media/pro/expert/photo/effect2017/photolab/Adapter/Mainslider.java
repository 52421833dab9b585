/*
 * Binds SliderImageWebservice entries into swipe_layout cards that show a title and a Glide-loaded
 * image. Tapping the image opens the entry's playLink through a view intent. Holders recycle
 * normally, so every bind resets the title, the image and the click listener for the new position.
 * The constructor casts the context to AppCompatActivity, so it must receive such an activity.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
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

public class Mainslider extends RecyclerView.Adapter<Mainslider.ViewHolder> {
    Context context;
    AppCompatActivity activity;
    List<SliderImageWebservice.DATum> slider = new ArrayList<>();

    public Mainslider(Context context, List<SliderImageWebservice.DATum> slider) {
        this.slider = slider;
        this.context = context;
        activity = (AppCompatActivity) context;
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv;


        ImageView imagetemp;

        public ViewHolder(View itemView) {
            super(itemView);

            imagetemp = (ImageView) itemView.findViewById(R.id.imagetemp);
            tv = (TextView) itemView.findViewById(R.id.tv);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_layout, parent, false);
        return new ViewHolder(view);
    }

    LayoutInflater layoutInflater;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv.setText(slider.get(position).title);
            // Selecting the text view lets a marquee-ellipsized title scroll, since a marquee runs
            // only while its view is selected or focused.
            holder.tv.setSelected(true);
        Glide.with(context).load(slider.get(position).img).into(holder.imagetemp);
        // A fresh listener replaces the old one on each bind, so the captured final position
        // always matches the entry last bound to this holder.
        holder.imagetemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // A null or malformed link, or no app that can open it, throws here. The
                    // exception is only printed, leaving the tap without visible effect.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(slider.get(position).playLink)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return slider.size();
    }
}
