/*
 * Callback through which LineChart reports the newly selected point index.
 */
package cn.lanbefen.widget.chart;

public interface OnSelectChangedListener {
	public void onChanged(int index);
}
