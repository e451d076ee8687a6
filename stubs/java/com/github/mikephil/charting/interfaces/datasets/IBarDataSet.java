// Stand-in for MPAndroidChart v2.2.5 (not served in a usable form): stores the data and settings callers hand it and gives them back; charts draw plain lines/bars.
package com.github.mikephil.charting.interfaces.datasets;

/** A data set of bars, as BarData takes them. */
public interface IBarDataSet {
}
