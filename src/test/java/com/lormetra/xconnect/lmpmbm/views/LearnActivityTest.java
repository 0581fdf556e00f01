/*
 * Checks that the home screen's eLearn tile starts the learn activity and that it shows only a
 * placeholder message. The message is read as the first child of android.R.id.content, the frame
 * that holds whatever view the activity sets as its content.
 */
package com.lormetra.xconnect.lmpmbm.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetra.xconnect.lmpmbm.MainActivity;
import com.lormetra.xconnect.lmpmbm.R;
import com.lormetra.xconnect.lmpmbm.WithStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest extends WithStubServer {

    @Test
    public void eLearnTileOpensTheELearnScreenThatHasNothingYet() {
        loggedInAs("12");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.LearnLl).performClick();
        // The tile click is recorded rather than launched, so the activity is built from the
        // captured intent.
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("eLearn", learn.getTitle().toString());
        TextView body = (TextView) ((ViewGroup) learn.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Nothing to learn yet.", body.getText().toString());
    }
}
