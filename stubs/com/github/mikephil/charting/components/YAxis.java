// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a vertical axis
// (a chart has a left and a right one).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
