/*
 * A TextView that sets a font loaded from a bundled asset file in each constructor, so views built
 * in code and views inflated from layout XML get the same font.
 */
package com.obdaro.remotecontrol;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    public static Typeface loadTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "SF-UI-Text-Medium.otf");
    }

    /**
     * Skipped in edit mode, where layout preview tools render the view. Outside it, each call
     * reads the asset again through loadTypeface, so there is no shared cached instance.
     */
    public void applyTypeface() {
        if (!isInEditMode()) {
            setTypeface(loadTypeface(getContext()));
        }
    }
}
