package com.media.pro.expert.photo.effect2017.photolab.Helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text view that shrinks its text until it fits its bounds; the size set last is the largest it
 * uses.
 */
public class AutoResizeTextView extends TextView {
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize is in pixels, so maxTextSize is in pixels whatever unit was passed.
        maxTextSize = getTextSize();
        fitText();
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    /** Looks for the largest size, up to maxTextSize, whose wrapped text fits by halving the range. */
    private void fitText() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Nothing to fit before the first layout, nor while TextView's constructor runs.
        if (width <= 0 || height <= 0 || maxTextSize == 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        float low = 1, high = maxTextSize;
        // Each pass halves the range and stops within half a pixel; a maximum of 40 takes about 7
        // layouts. low starts at 1 unchecked, so text too big even then is shown at 1 px.
        while (high - low > 0.5f) {
            float size = (low + high) / 2;
            paint.setTextSize(size);
            StaticLayout layout = new StaticLayout(getText(), paint, width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getHeight() <= height) {
                low = size;
            } else {
                high = size;
            }
        }
        // Calls super, not this class, so the fitted size does not become the new maximum.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
    }
}
