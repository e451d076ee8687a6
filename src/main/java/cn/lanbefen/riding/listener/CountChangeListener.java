/*
 * Callback handed an AdjustView and a float whenever it reports a change.
 */
package cn.lanbefen.riding.listener;

import cn.lanbefen.riding.view.AdjustView;

public interface CountChangeListener {
	void onChange(AdjustView view, float value);
}
