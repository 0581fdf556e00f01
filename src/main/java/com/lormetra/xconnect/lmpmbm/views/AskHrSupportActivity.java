package com.lormetra.xconnect.lmpmbm.views;

import android.support.v7.app.AppCompatActivity;

/**
 * Opened from home; its screen joins with its own feature.
 */
public class AskHrSupportActivity extends AppCompatActivity {
}
