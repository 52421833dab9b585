/*
 * Previews font files in raw_editsticker_layout cells. Each list entry is turned into a Typeface
 * and applied to the cell's text view, whose text comes from the layout because binding never sets
 * it. The constructor casts the context to AppCompatActivity, whose assets supply the fonts, so
 * any other kind of context makes construction throw. Holders recycle normally, and each bind
 * overwrites the typeface, so a reused cell never keeps the previous font.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

public class EditTextStickerAdapter extends RecyclerView.Adapter<EditTextStickerAdapter.ViewHolder> {
    Context context;
    AppCompatActivity activity;
    List<String> slider = new ArrayList<>();

    public EditTextStickerAdapter(Context context, List<String> slider) {
        this.slider = slider;
        this.context = context;
        activity = (AppCompatActivity) context;
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView sticker_iv;

        public ViewHolder(View itemView) {
            super(itemView);


            sticker_iv = (TextView) itemView.findViewById(R.id.sticker_iv);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_editsticker_layout, parent, false);
        return new ViewHolder(view);
    }

    LayoutInflater layoutInflater;



    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // each entry is a font path inside the assets folder
        final Typeface typeface = Typeface.createFromAsset(activity.getAssets(),slider.get(position));

        holder.sticker_iv.setTypeface(typeface);

    }

    @Override
    public int getItemCount() {
        return slider.size();
    }
}
