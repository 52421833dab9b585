package com.media.pro.expert.photo.effect2017.photolab.Helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.pro.expert.photo.effect2017.photolab.R;

/**
 * A sticker laid over the picture: its main view, given by the subclass, with a flip button in a
 * corner that shows its word. One finger drags the sticker, two fingers pinch it larger or
 * smaller, and the flip button mirrors the main view.
 */
public abstract class StickerView extends FrameLayout {
    private static final int FLIP_SIZE_DP = 24;
    private ImageView iv_flip;
    private TextView tv_flip;
    private float lastX, lastY, startSpacing;
    private int startWidth, startHeight;
    private boolean scaling;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 24 dp in pixels, for example 48 at density 2.
        int flipSize = Math.round(FLIP_SIZE_DP * getResources().getDisplayMetrics().density);
        iv_flip = new ImageView(context);
        iv_flip.setImageResource(R.drawable.ic_flip);
        iv_flip.setContentDescription("Flip");
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the main view, so the button and its word stay readable. A second tap
                // restores the view.
                getMainView().setScaleX(-getMainView().getScaleX());
            }
        });
        // The flip button exists before getMainView runs, so a subclass may hide it there.
        View main = getMainView();
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Insetting the main view by half the button on each side puts the button across its
        // top-right corner.
        mainParams.setMargins(flipSize / 2, flipSize / 2, flipSize / 2, flipSize / 2);
        addView(main, mainParams);
        addView(iv_flip, new LayoutParams(flipSize, flipSize, Gravity.TOP | Gravity.END));
        // The word over the button takes no touch, so a tap on it reaches the button below.
        tv_flip = new TextView(context);
        tv_flip.setText("Flip");
        tv_flip.setTextColor(Color.WHITE);
        tv_flip.setTextSize(8);
        tv_flip.setGravity(Gravity.CENTER);
        // Follows the button's visibility, including GONE set by a subclass in getMainView.
        tv_flip.setVisibility(iv_flip.getVisibility());
        addView(tv_flip, new LayoutParams(flipSize, flipSize, Gravity.TOP | Gravity.END));
    }

    public abstract View getMainView();

    public ImageView getImageViewFlip() {
        return iv_flip;
    }

    /** Called with true when a pinch starts and false when it ends; the flip button hides meanwhile. */
    protected void onScaling(boolean scaling) {
        // GONE means the button is hidden for good, so a pinch leaves it hidden.
        if (iv_flip.getVisibility() != View.GONE) {
            iv_flip.setVisibility(scaling ? View.INVISIBLE : View.VISIBLE);
            tv_flip.setVisibility(iv_flip.getVisibility());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, since setX moves this view and positions relative to it
                // would shift with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                startWidth = getWidth();
                startHeight = getHeight();
                scaling = true;
                onScaling(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling && event.getPointerCount() > 1) {
                    // Size is scaled from the size at pinch start, not step by step. Fingers going
                    // from 100 to 150 px apart turn a 300 px sticker into 450 px.
                    float scale = spacing(event) / startSpacing;
                    getLayoutParams().width = Math.round(startWidth * scale);
                    getLayoutParams().height = Math.round(startHeight * scale);
                    requestLayout();
                } else if (!scaling) {
                    setX(getX() + event.getRawX() - lastX);
                    setY(getY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                if (scaling) {
                    scaling = false;
                    onScaling(false);
                }
                break;
        }
        // Always true, so every touch that reaches the sticker stays with it for the rest of the
        // gesture.
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
