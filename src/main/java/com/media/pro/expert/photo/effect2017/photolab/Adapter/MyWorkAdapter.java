/*
 * Shows a grid of already-decoded bitmaps in raw_mywork cells and opens EditImageActivity for the
 * tapped one. The bitmap itself is not put in the intent. It is stored in the static field work,
 * and the intent only carries the extra "gallary" set to "work", so the opened screen has to read
 * the static field. The constructor casts the context to AppCompatActivity. Holders recycle
 * normally, and each bind replaces the image and the listener.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.media.pro.expert.photo.effect2017.photolab.EditImageActivity;
import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

public class MyWorkAdapter extends RecyclerView.Adapter<MyWorkAdapter.ViewHolder> {
    Context context;
    AppCompatActivity activity;
    List<Bitmap> gallary = new ArrayList<>();
    LayoutInflater inflater;
    int resources;
    /**
     * Shared across the process. It holds the last tapped bitmap until the next tap overwrites it,
     * which keeps that bitmap reachable in the meantime.
     */
    public static Bitmap work;
    String Step;
    public MyWorkAdapter(List<Bitmap> gallary,int resources,Context context) {
        this.gallary = gallary;
        this.resources = resources;
        this.context = context;
        this.activity = (AppCompatActivity) context;
        this.inflater =(LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);


    }



    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView subcat_pic;

        public ViewHolder(View itemView) {
            super(itemView);

            subcat_pic = (ImageView) itemView.findViewById(R.id.subcat_img);



        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_mywork, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // An entry is null when its file failed to decode in MyWorkActivity, and
        // setImageBitmap(null) then leaves the cell without an image.
        holder.subcat_pic.setImageBitmap(gallary.get(position));
        holder.subcat_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigned before the activity starts, so the bitmap is already in place when the
                // next screen reads it.
                work = gallary.get(position);
                Intent intent = new Intent(context , EditImageActivity.class);
                intent.putExtra("gallary","work");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gallary.size();
    }

}
