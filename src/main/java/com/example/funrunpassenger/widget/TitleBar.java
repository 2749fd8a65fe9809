/*
 * Layout whose title and right views are looked up by id on each call, so they must be inflated
 * children by then.
 */
package com.example.funrunpassenger.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.funrunpassenger.R;

public class TitleBar extends LinearLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(int resId) {
        ((TextView) findViewById(R.id.tv_title)).setText(resId);
    }

    public void hideRightView() {
        // GONE also frees the view's space, unlike INVISIBLE.
        findViewById(R.id.tv_right).setVisibility(GONE);
    }
}
