// Stand-in for MPAndroidChart (com.github.mikephil.charting); holds only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The right-hand value axis of a bar or line chart, drawn as a line along that edge of the plot.
 */
public class YAxis extends ComponentBase {
}
