/*
 * Swipe callback for a RecyclerView whose rows are UserListSwipableAdapter.ViewHolder instances.
 * It applies the default ItemTouchHelper drawing, selection and reset behaviour only to each row's
 * viewForeground layout, so during a swipe the foreground moves while anything behind it stays in
 * place. When a swipe completes, the row's holder, direction and adapter position go to the
 * listener given at construction.
 */
package com.lormetra.xconnect.lmpmbm.pojo;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

import com.lormetra.xconnect.lmpmbm.adapters.UserListSwipableAdapter;

/**
 * Callback class for RecyclerView to handle swipe and move actions
 */


public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }



    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Accepts every drag target without changing adapter data, so any reordering must be done
        // elsewhere.
        return true;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // The cast throws ClassCastException for any holder that is not a
        // UserListSwipableAdapter.ViewHolder, so this callback fits only that adapter.
        final RelativeLayout foregroundView = ((UserListSwipableAdapter.ViewHolder) viewHolder).viewForeground;

        getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        final RelativeLayout foregroundView = ((UserListSwipableAdapter.ViewHolder) viewHolder).viewForeground;
        getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes null here when the selection ends, so the check avoids a
        // NullPointerException on viewForeground.
        if (viewHolder != null) {

            final RelativeLayout foregroundView = ((UserListSwipableAdapter.ViewHolder) viewHolder).viewForeground;

            getDefaultUIUtil().onSelected(foregroundView);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final RelativeLayout foregroundView = ((UserListSwipableAdapter.ViewHolder) viewHolder).viewForeground;

        // Resets the foreground offset once the gesture ends, so a reused row does not keep its
        // swiped position.
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition can return RecyclerView.NO_POSITION if the adapter changed before the
        // next layout, so the listener should check the position.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }


    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
