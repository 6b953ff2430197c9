package com.lorvotix.shipper.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that the user zooms with two fingers, between the fitted size and four times it.
 */
public class TouchImageView extends AppCompatImageView {
    static final float MAX_ZOOM = 4f;
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    /**
     * Multiplies the zoom by factor around the given point, kept within 1 and MAX_ZOOM.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float next = Math.max(1f, Math.min(MAX_ZOOM, scale * factor));
        zoom.postScale(next / scale, next / scale, focusX, focusY);
        scale = next;
        setImageMatrix(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return true;
    }
}
