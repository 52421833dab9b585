/*
 * A StickerView whose content is a centred text view, built on the first request and reused
 * afterwards. Every setter writes to that view only after getMainView has created it; before that
 * the setters do nothing and getText fails. Colour and typeface are also kept in fields so callers
 * can read back what was applied.
 */
package com.media.pro.expert.photo.effect2017.photolab.Helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StickerTextView extends StickerView {

    private AutoResizeTextView tv_main;
    /**
     * Written only by the three-argument setText; getText reads the view instead of this field.
     */
    String text = "";
    /**
     * Stays 0 until a non-zero colour is applied through setText or setColor.
     */
    int color;
    Typeface typeface;

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getMainView() {

        // Caching the view means repeated calls return the same instance, with whatever text and
        // style have already been applied.
        if (tv_main != null)
            return tv_main;

        tv_main = new AutoResizeTextView(getContext());

        tv_main.setTextColor(Color.WHITE);
        tv_main.setGravity(Gravity.CENTER);
        // Text starts at size 400, white, with a 4-pixel black shadow around it.
        tv_main.setTextSize(400f);

        tv_main.setShadowLayer(4F, 0F, 0F, Color.BLACK);

        // Matching the parent in both directions lets the text fill the sticker's frame, centred
        // within it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        tv_main.setLayoutParams(params);

        // A text sticker has no flip button.
        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(View.GONE);
        }
        return tv_main;
    }

    public void setText(String text) {
        if (tv_main != null)
            tv_main.setText(text);
    }

    public void setText(String text, int color, Typeface tf) {
        if (tv_main != null) {
            tv_main.setText(text);
            this.text = text;
            // A colour of 0 counts as unset. For example, setText("Hi", 0, tf) shows black text
            // while getColor still returns the earlier value.
            if (color != 0) {
                tv_main.setTextColor(color);
                this.color = color;
            } else {
                tv_main.setTextColor(Color.BLACK);
            }
            tv_main.setTypeface(tf);
            this.typeface = tf;
        }
    }

    public void setColor(int color) {
        if (tv_main != null) {
            tv_main.setTextColor(color);
            this.color = color;
        }
    }

    public void setTypeface(Typeface tf) {
        if (tv_main != null) {
            tv_main.setTypeface(tf);
            this.typeface = tf;
        }
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getColor() {

        return color;
    }

    public String getText() {

        // Reads the live view, so this throws if getMainView has not run yet.
        return tv_main.getText().toString();
    }

    public void setshadowlayer(float radius, float dx, float dy, int shadowcolor) {
        if (tv_main != null)

            tv_main.setShadowLayer(radius, dx, dy, shadowcolor);
    }

    @Override
    protected void onScaling(boolean scaling) {
        // Only delegates; all scaling handling stays in StickerView.
        super.onScaling(scaling);
    }
}
