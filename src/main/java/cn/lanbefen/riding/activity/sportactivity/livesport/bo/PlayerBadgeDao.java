/*
 * Wraps an ORMLite runtime DAO for PlayerBadge rows. The constructor obtains the DAO from a
 * DBHelper, add inserts one earned-badge record, and getPlayerBadge returns the distinct badge ids
 * stored for a player.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo;

import android.content.Context;
import android.util.Log;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.PlayerBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.DBHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.List;

public class PlayerBadgeDao{

	private RuntimeExceptionDao<PlayerBadge, Integer> playerBadgeRuntimeDao;
	private DBHelper helper;

	/**
	 * Takes the DAO, then closes and drops the helper in finally, so only the DAO field is kept;
	 * exceptions are only printed.
	 */
	public PlayerBadgeDao(Context context){
		Log.d("ddddd", "new helper");
		try {
			helper = new DBHelper(context);
			playerBadgeRuntimeDao = helper.getPlayerBadgeRuntimeDao();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			helper.close();
			helper = null;
		}
	}

	public void add(PlayerBadge playerBadge) {
		try {
			playerBadgeRuntimeDao.create(playerBadge);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据玩家拿到获得过的徽章
	 * @param playerId
	 * @return 获得过的徽章列表（只含badgeId），出错时为null
	 */
	public List<PlayerBadge> getPlayerBadge(String playerId){
		List<PlayerBadge> mlist= null;
		try {
			// Filters on playerId; on SQLException the error is printed and mlist stays null,
			// which is what the caller receives.
			mlist = playerBadgeRuntimeDao.queryBuilder().distinct().selectColumns("badgeId").where().eq("playerId", playerId).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return mlist;
	}
	
}
