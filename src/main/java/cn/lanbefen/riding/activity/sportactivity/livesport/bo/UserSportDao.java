/*
 * Keeps one UserSport statistics row per playerId through an ORMLite runtime DAO. get returns that
 * row and inserts an initial one dated today on first access. continueLogin compares the stored
 * lastDate with today and yesterday, then updates the streak through fieldAddSelf and
 * updateSignDate. accumulativeSportData adds one run's totals in a single UPDATE. Dates are
 * yyyy-MM-dd strings, so equals can compare them.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo;

import android.content.Context;
import android.util.Log;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.UserMap;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.UserSport;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.DBHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserSportDao{

	private RuntimeExceptionDao<UserSport, Integer> userSportDao;
	private DBHelper helper;

	/**
	 * As in PlayerBadgeDao, the helper is closed and nulled right after the DAO is taken; a
	 * failure is printed and leaves userSportDao null.
	 */
	public UserSportDao(Context context){
		Log.d("ddddd", "new helper");
		try {
			helper = new DBHelper(context);
			userSportDao = helper.getUserSportRuntimeDao();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			helper.close();
			helper = null;
		}
	}

	public void add(UserSport userSport) {
		try {
			userSportDao.create(userSport);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据玩家id拿到有关玩家的数据对象
	 * @param playerId
	 * @return UserSport 或 null
	 */
	public UserSport get(String playerId){
		UserSport us = null;
		try {
			List<UserSport> list = userSportDao.queryBuilder().where().eq("playerId", playerId).query();
			if(list.size() == 0){//第一次进入，插入一个初始数据
				String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				// The new row is inserted through add and returned as is, so a failed insert is
				// only printed and the unsaved object still comes back.
				us = new UserSport(playerId, 0, 0.0, 0, 0.0, 0, 0, 0, 0, 0, 0, 0, 1, time);
				add(us);
			}else{
				us = list.get(0);
			}
		} catch (SQLException e) {
		    e.printStackTrace();
	    }
		return us;
	}
	/**
	 * 该字段数据加一
	 * @param playerId
	 * @param field
	 */
	public void fieldAddSelf(String playerId,String field){
		try {
			UpdateBuilder<UserSport, Integer> updateBuilder = userSportDao.updateBuilder();
			// Builds the SQL expression "field + 1" from the column name, so field must name an
			// existing numeric column; if no row has this playerId, nothing changes.
			updateBuilder.updateColumnExpression(field, field+" + 1");
			updateBuilder.where().eq("playerId", playerId);
			updateBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	private enum DayEnum{
		today,
		yesterday,
		before,
	}
	
	/**
	 * lastDate is always set to today. before also resets continueLoginTimes to 1, and
	 * yesterday also clears finishInOneDay.
	 */
	private void updateSignDate(String playerId,DayEnum dayEnum) {
		try {
			String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			UpdateBuilder<UserSport, Integer> updateBuilder = userSportDao.updateBuilder();
			updateBuilder.updateColumnValue("lastDate", time);
			if(dayEnum == DayEnum.before){
				updateBuilder.updateColumnExpression("continueLoginTimes", "1");
			}
			if(dayEnum == DayEnum.yesterday){
				updateBuilder.updateColumnExpression("finishInOneDay", "0");
			}
			updateBuilder.where().eq("playerId", playerId);
			updateBuilder.update();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 更新连续登陆数据段
	 * @param playerId
	 */
	public void continueLogin(String playerId){
		// get inserts a row dated today when none exists, so a player's first call lands in the
		// today branch.
		UserSport us = get(playerId);
		//拿到今天
		SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
		String today = simpleFormat.format(new Date());
		//拿到昨天
		long lastTime = new Date().getTime() - 24 * 60 * 60 * 1000;
		String yesterday = simpleFormat.format(new Date(lastTime));
		//判断上次登录时间是不是今天或昨天
		if(today.equals(us.getLastDate())){//今天登陆了
			// This increment runs as its own statement before updateSignDate, which then writes
			// lastDate.
			fieldAddSelf(playerId, "continueLoginTimes");
			updateSignDate(playerId,DayEnum.today);
		}else if(yesterday.equals(us.getLastDate())){//昨天登陆了
			// Last seen the previous day: the streak grows by one, and the yesterday case of
			// updateSignDate also clears finishInOneDay.
			fieldAddSelf(playerId, "continueLoginTimes");
			updateSignDate(playerId,DayEnum.yesterday);
		}else{//昨天没有登陆
			updateSignDate(playerId,DayEnum.before);
		}
	}
	/**
	 * 累积里程数和时间
	 * @param map 
	 * @param isCompleteCurrent 是否完成当前跑步
	 */
	public void accumulativeSportData(UserMap map,boolean isCompleteCurrent){
		try {
			//确保玩家数据已存在
			get(map.getPlayerId()).getLastDate();
			UpdateBuilder<UserSport, Integer> updateBuilder = userSportDao.updateBuilder();
			if(isCompleteCurrent){
				updateBuilder.updateColumnExpression("finishInOneDay", "finishInOneDay + 1");
				updateBuilder.updateColumnExpression("tFinishTimes", "tFinishTimes + 1");
			}

			// The values are concatenated into the SQL expressions. For example, a runDis of 1.5
			// yields "tDis + 1.5", and all the increments go into one UPDATE statement.
			updateBuilder.updateColumnExpression("tDis", "tDis + "+map.getRunDis());
			updateBuilder.updateColumnExpression("tTime", "tTime + "+map.getRunTime());
			updateBuilder.updateColumnExpression("tCal", "tCal + "+map.getRunCal());
			// Only ranks 1 to 3 touch a podium counter; any other rank leaves all three unchanged.
			if(map.getRanking() == 1){
				updateBuilder.updateColumnExpression("haveFirstTimes", "haveFirstTimes + 1");
			}else if(map.getRanking() == 2){
				updateBuilder.updateColumnExpression("haveSecondTimes", "haveSecondTimes + 1");
			}else if(map.getRanking() == 3){
				updateBuilder.updateColumnExpression("haveThirdTimes", "haveThirdTimes + 1");
			}
			updateBuilder.where().eq("playerId", map.getPlayerId());
			updateBuilder.update();
			
		} catch (SQLException e) {
		    e.printStackTrace();
	    }
	}
	
}
