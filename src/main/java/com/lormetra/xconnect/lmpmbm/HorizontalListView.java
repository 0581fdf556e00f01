/*
 * Adds nothing to HorizontalScrollView; the two-argument constructor lets layouts inflate it with
 * their attributes.
 */
package com.lormetra.xconnect.lmpmbm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A list that scrolls sideways.
 */
public class HorizontalListView extends HorizontalScrollView {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
