/*
 * RelativeLayout that sizes itself to a square whose side is the smaller of the width and height
 * it would otherwise take.
 */
package com.sc.englishtotamilhindidictionary.customutil;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/*
Custom RelativeLayout to occupy square cell
 */

public class SquareRelativeLayout extends RelativeLayout{

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures once normally to learn the natural size, then measures again with both specs
     * EXACTLY at the smaller side, so that children are laid out in the square. For example,
     * 300×200 becomes 200×200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int value = Math.min(getMeasuredWidth(),getMeasuredHeight());
        super.onMeasure(MeasureSpec.makeMeasureSpec(value, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(value, MeasureSpec.EXACTLY));
    }
}
