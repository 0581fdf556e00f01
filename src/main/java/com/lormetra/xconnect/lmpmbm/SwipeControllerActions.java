package com.lormetra.xconnect.lmpmbm;

/**
 * What a SwipeController does when the button behind a swiped row is tapped: nothing, unless a
 * caller overrides it.
 */
public class SwipeControllerActions {

    /**
     * position is the adapter position of the row whose button was tapped.
     */
    public void onRightClicked(int position) {
    }
}
