// Stand-in for the NotificationBadge library (com.nex3z:notificationbadge); holds only the members this app calls.
package com.nex3z.notificationbadge;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small red badge that shows a count as white text.
 */
public class NotificationBadge extends TextView {

    public NotificationBadge(Context context) {
        this(context, null);
    }

    public NotificationBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.RED);
        setTextColor(Color.WHITE);
    }

    public void setNumber(int number) {
        // Zero shows as "0"; the library's badge hides at zero.
        setText(String.valueOf(number));
    }
}
