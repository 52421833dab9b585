package com.media.pro.expert.photo.effect2017.photolab.Utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view whose picture starts fitted to the view; one finger drags it and two fingers
 * pinch-zoom it about their focus.
 */
public class TouchImageView extends ImageView {
    private final Matrix touchMatrix = new Matrix();
    private final PointF last = new PointF();
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                touchMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    touchMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down takes over the drag.
                index = index == 0 ? 1 : 0;
                break;
        }
        last.set(event.getX(index), event.getY(index));
        fitImage();
        return true;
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
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.postConcat(touchMatrix);
        setImageMatrix(matrix);
    }
}
