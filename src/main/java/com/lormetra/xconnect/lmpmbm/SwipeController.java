package com.lormetra.xconnect.lmpmbm;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe callback that slides a row left to uncover a button at its right end instead of removing
 * the row. The row springs back when let go; the button stays until the next tap on the list, and
 * a tap on it calls the actions' onRightClicked with the row's position. The button is painted by
 * onDraw, which the list's item decoration calls.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    /**
     * In pixels, not density-independent units, so the button's physical width varies by screen.
     */
    private static final float BUTTON_WIDTH = 300;

    private SwipeControllerActions actions;
    private RecyclerView.ViewHolder buttonRow;
    private RectF button;
    private boolean listening;

    public SwipeController(SwipeControllerActions actions) {
        this.actions = actions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Left swipe only; no drag directions.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows are never reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * No distance or speed is enough to swipe a row away.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return Float.MAX_VALUE;
    }

    @Override
    public float getSwipeEscapeVelocity(float defaultValue) {
        // No fling speed dismisses a row either.
        return Float.MAX_VALUE;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The button is armed once the finger drags at least a full button width, that is dX of
        // -300 or less. The row still springs back on release, but buttonRow keeps it.
        if (isCurrentlyActive && dX <= -BUTTON_WIDTH) {
            buttonRow = viewHolder;
            // The listening flag adds the tap listener only once per controller, however many rows
            // are swiped.
            listenForTap(recyclerView);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void onDraw(Canvas c) {
        // Reset on every draw so a hidden button's old rectangle cannot catch a later tap.
        button = null;
        if (buttonRow == null) {
            return;
        }
        View row = buttonRow.itemView;
        // Anchored to the row's current right edge, so the button sits there even after the row
        // slides back.
        button = new RectF(row.getRight() - BUTTON_WIDTH, row.getTop(), row.getRight(), row.getBottom());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        c.drawRect(button, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of descent plus ascent centres the text vertically on
        // centerY.
        c.drawText("REMOVE", button.centerX(), button.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    /**
     * Taps that end on the button run the action; any tap hides the button.
     */
    private void listenForTap(RecyclerView recyclerView) {
        if (listening) {
            return;
        }
        listening = true;
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Only the finger-up event counts. Returning false lets the list handle the touch
                // as usual.
                if (e.getAction() == MotionEvent.ACTION_UP && buttonRow != null) {
                    if (button != null && button.contains(e.getX(), e.getY())) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row is no
                        // longer in the adapter.
                        actions.onRightClicked(buttonRow.getAdapterPosition());
                    }
                    buttonRow = null;
                    // The redraw runs onDraw with buttonRow null, which removes the button.
                    rv.invalidate();
                }
                return false;
            }
        });
    }
}
