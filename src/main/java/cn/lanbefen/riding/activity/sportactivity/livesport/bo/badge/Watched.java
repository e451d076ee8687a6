/*
 * Declares a subject that keeps Watcher objects and gathers their string results for given sport
 * data and a when value into a list.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;

import java.util.ArrayList;

public interface Watched {
	public void addWatcher(Watcher watcher);

	public ArrayList<String> notifyWatchers(SportData sportData, String when);

	public void removeWatcher(Watcher watcher);
}
