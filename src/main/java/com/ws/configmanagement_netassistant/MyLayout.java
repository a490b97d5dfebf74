/*
 * A LinearLayout that guesses whether the soft keyboard is showing while it is measured and
 * reports this to a KeyboardVisibilityListener, set with setOnSoftKeyboardListener.
 */
package com.ws.configmanagement_netassistant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MyLayout extends LinearLayout
{
    private KeyboardVisibilityListener softKeyboardListener;

    public MyLayout(Context context)
    {
        super(context);
    }

    public MyLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        if (this.softKeyboardListener != null)
        {
            int screenHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            // Read before super.onMeasure, so this is the height from the previous pass, and 0 on
            // the first pass.
            int contentHeight = getMeasuredHeight();
            // With a previous height of 1200 and 700 offered now, onShown is called; with 700 then
            // 1200, onHidden is called; equal heights call neither. On the first pass 0 is smaller
            // than any height offered, so onHidden is called.
            if (contentHeight > screenHeight)
                this.softKeyboardListener.onShown();
            else if (contentHeight != screenHeight)
                this.softKeyboardListener.onHidden();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setOnSoftKeyboardListener(KeyboardVisibilityListener listener)
    {
        this.softKeyboardListener = listener;
    }
}
