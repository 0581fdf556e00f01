// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.utils;

/**
 * A selected value. The app names it only as a callback parameter type.
 */
public class Highlight {
}
