/*
 * Draws three dots in a row, each shrinking to 0.3 of its size and back every 750 ms, with start
 * delays of 120, 240 and 360 ms so the dips follow one another. Each animator's listener writes
 * its value into scales and asks for a redraw, and drawContent reads scales.
 */
package com.obdaro.remotecontrol;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class BouncingDotsDrawable extends AnimatorDrawable {
    private float[] scales = new float[] { 1.0f, 1.0f, 1.0f };

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[] { 120, 240, 360 };

        for (int i = 0; i < 3; i++) {
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delays[i]);
            final int index = i;
            setUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    redraw();
                }
            });

            animators.add(scaleAnim);
        }

        return animators;
    }

    @Override
    public void drawContent(Canvas canvas, Paint paint) {
        // Three diameters and two 4-pixel gaps fit the shorter side: for 100 by 60, (60 - 8) / 6
        // gives about 8.67, so centres fall near 28.67, 50 and 71.33, with the middle dot on the
        // centre.
        float radius = (Math.min(getBoundsWidth(), getBoundsHeight()) - 4 * 2) / 6.0f;
        float cX = getBoundsWidth() / 2 - (radius * 2 + 4);
        float cY = getBoundsHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(cX + radius * 2 * i + 4 * i, cY);
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
