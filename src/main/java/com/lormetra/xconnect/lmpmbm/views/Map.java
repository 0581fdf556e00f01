package com.lormetra.xconnect.lmpmbm.views;

import android.app.Activity;

/**
 * Map screen. Only its class name is used, as the log tag of the attendance screen.
 */
public class Map extends Activity {
}
