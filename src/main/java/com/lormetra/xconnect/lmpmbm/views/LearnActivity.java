package com.lormetra.xconnect.lmpmbm.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lormetra.xconnect.lmpmbm.R;

/**
 * The eLearn screen, opened from home's eLearn tile and the drawer.
 */
public class LearnActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything on this screen comes from the layout; nothing is loaded.
        setContentView(R.layout.activity_learn);
        setTitle(getString(R.string.eLearnTxt));
    }
}
