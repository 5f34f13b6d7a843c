/*
 * Base drawable that runs a list of value animators and leaves the drawing to a subclass. A
 * subclass builds its animators in createAnimators and registers a listener for each through
 * setUpdateListener. start creates the list once, attaches those listeners and starts every
 * animator, while stop detaches all listeners and ends the started ones. Bounds from the framework
 * are copied into the bounds field, which subclasses read through getBoundsWidth and
 * getBoundsHeight, and draw hands the shared paint to drawContent.
 */
package com.obdaro.remotecontrol;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class AnimatorDrawable extends Drawable implements Animatable {
    /**
     * Shared empty rectangle, so width and height read 0 before any bounds arrive; setRectBounds
     * replaces it rather than changing it.
     */
    private static final Rect emptyRect = new Rect();
    private int alpha = 255;
    protected Rect bounds = emptyRect;
    private Paint paint;
    private ArrayList<ValueAnimator> animators;
    private boolean animatorsCreated;
    /**
     * Listeners are kept apart from the animators because stop removes them from each animator;
     * start attaches them again from here, so a restart still drives redraws.
     */
    private HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();

    public AnimatorDrawable() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    private void startAnimators() {
        for (int i = 0; i < animators.size(); i++) {
            ValueAnimator a = animators.get(i);
            ValueAnimator.AnimatorUpdateListener listener = listeners.get(a);
            if (listener != null) {
                a.addUpdateListener(listener);
            }
            a.start();
        }
    }

    private void stopAnimators() {
        if (animators != null) {
            for (ValueAnimator a : animators) {
                if (a != null && a.isStarted()) {
                    // Listeners are removed first so the end value that end() sets is not passed
                    // on, and so the next start does not add them twice.
                    a.removeAllUpdateListeners();
                    a.end();
                }
            }
        }
    }

    private void ensureAnimatorsCreated() {
        // A flag rather than a null check, so createAnimators runs once even if it returns null.
        if (!animatorsCreated) {
            animators = createAnimators();
            animatorsCreated = true;
        }
    }

    // Only the first animator is checked
    private boolean isFirstAnimatorStarted() {
        for (ValueAnimator a: animators) {
            return a.isStarted();
        }
        return false;
    }

    public abstract ArrayList<ValueAnimator> createAnimators();

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setRectBounds(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    public void setUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        listeners.put(animator, listener);
    }

    public abstract void drawContent(Canvas canvas, Paint paint);

    public void updateBounds(Rect bounds) {
        setRectBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public void redraw() {
        invalidateSelf();
    }

    public int getBoundsWidth() {
        return bounds.width();
    }

    public int getBoundsHeight() {
        return bounds.height();
    }

    @Override
    public void draw(Canvas c) {
        drawContent(c, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public void start() {
        ensureAnimatorsCreated();
        // The started check stops a second start from adding each listener a second time;
        // invalidateSelf draws the first frame without waiting for an update.
        if (animators != null && !isFirstAnimatorStarted()) {
            startAnimators();
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        stopAnimators();
    }

    @Override
    public boolean isRunning() {
        if (animators != null) {
            for (ValueAnimator a: animators) {
                return a.isRunning();
            }
        }
        return false;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }
}
