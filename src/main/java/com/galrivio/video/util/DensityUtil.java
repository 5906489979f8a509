/*
 * Converts dp and sp sizes to pixels using the display metrics of the given context's resources.
 */
package com.galrivio.video.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtil {

    public static float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        // sp also follows the user's font scale. At density 2 and font scale 1.5, 10 sp gives 30
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
