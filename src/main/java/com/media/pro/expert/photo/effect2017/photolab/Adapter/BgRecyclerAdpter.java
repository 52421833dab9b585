/*
 * Shows a list of colour swatches. The first cell is a square gray "Original" tile, and every
 * other cell is a narrow block painted with the colour at the same index in the bg_color resource
 * array. The string list passed in only sets how many cells there are; binding never reads its
 * contents. Cell sizes are converted from dp to pixels on each bind. Unique view types plus
 * unrecyclable holders keep each cell bound once to its own position.
 */
package com.media.pro.expert.photo.effect2017.photolab.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.media.pro.expert.photo.effect2017.photolab.R;

import java.util.ArrayList;
import java.util.List;

public class BgRecyclerAdpter extends RecyclerView.Adapter<BgRecyclerAdpter.MyViewHolder>  {
    List<String> bg = new ArrayList<>();
    Context context ;
    public BgRecyclerAdpter(Context context, List<String> bg) {
        this.bg = bg;
       this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
     TextView img_child_item;

        public MyViewHolder(View view) {
            super(view);
            img_child_item = (TextView) view.findViewById(R.id.img_child_item);


        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_bgcolor, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // The typed array is obtained and recycled within a single bind, so it is never held
        // between calls. Index 0 is read too, even though that cell is painted gray instead.
        TypedArray colors = context.getResources().obtainTypedArray(R.array.bg_color);
        int color = colors.getColor(position,0);
        colors.recycle();
        if (position == 0){
            holder.img_child_item.setText("Original");
            holder.img_child_item.setBackgroundColor(context.getResources().getColor(R.color.gray));
            // Position 0 is an 80 by 80 dp square, while the other cells below are 35 dp wide and
            // 80 dp tall.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPixel(80,context),convertDpToPixel(80,context));
            holder.img_child_item.setLayoutParams(params);
        }
        else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(convertDpToPixel(35,context),convertDpToPixel(80,context));
            holder.img_child_item.setLayoutParams(params);
            holder.img_child_item.setBackgroundColor(color);
        }

        // Since no holder is ever reused for another position, the "Original" text set only for
        // position 0 never carries over onto a colour cell.
        holder.setIsRecyclable(false);
    }
    /**
     * Scales by densityDpi divided by 160, the baseline density, then truncates toward zero. For
     * example, 35 dp at 480 dpi gives 35 × 3 = 105 px, and 35 dp at 213 dpi gives 46.59, returned
     * as 46.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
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
        return bg.size();
    }
}
