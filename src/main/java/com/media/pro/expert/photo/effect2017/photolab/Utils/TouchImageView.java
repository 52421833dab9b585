package com.media.pro.expert.photo.effect2017.photolab.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An image view whose picture starts fitted to the view; one finger drags it and two fingers
 * pinch-zoom it about their midpoint.
 */
public class TouchImageView extends ImageView {
    /**
     * touchMatrix holds only the fingers' moves. The fit is rebuilt around it every time, so a new
     * picture or view size keeps them.
     */
    private final Matrix touchMatrix = new Matrix();
    private final Matrix savedMatrix = new Matrix();
    private final PointF start = new PointF();
    private final PointF mid = new PointF();
    /** The fingers' distance when the pinch began; 0 while one finger drags. */
    private float startSpacing;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the view draw with the matrix set in fitImage as given.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // savedMatrix is the state when the gesture starts. Each move rebuilds from it, so
                // moves do not pile up.
                savedMatrix.set(touchMatrix);
                start.set(event.getX(), event.getY());
                startSpacing = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float spacing = spacing(event);
                // Fingers too close together give no sure ratio.
                if (spacing > 5f) {
                    savedMatrix.set(touchMatrix);
                    // The fingers' midpoint at pinch start; the zoom stays about this point.
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    startSpacing = spacing;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchMatrix.set(savedMatrix);
                if (startSpacing > 0) {
                    // Fingers going from 100 to 200 px apart show the picture at twice its size at
                    // pinch start.
                    float scale = spacing(event) / startSpacing;
                    touchMatrix.postScale(scale, scale, mid.x, mid.y);
                } else {
                    touchMatrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down drags on from here.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                savedMatrix.set(touchMatrix);
                start.set(event.getX(stays), event.getY(stays));
                startSpacing = 0;
                break;
        }
        // Runs after every event, not only after moves.
        fitImage();
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        fitImage();
        return changed;
    }

    /** The picture fitted to the view, then moved and zoomed by the fingers. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // touchMatrix is still null while ImageView's constructor sets a drawable.
        if (drawable == null || touchMatrix == null || getWidth() == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        // CENTER keeps the aspect ratio. A 2000 by 1000 picture in a 1000 px square becomes 1000
        // by 500, centred.
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // The fit comes first and the touch moves after it, so drags and zooms are in view pixels.
        matrix.postConcat(touchMatrix);
        setImageMatrix(matrix);
    }
}
