/*
 * Subject side of the badge watchers. Callers register Watcher objects; notifyWatchers then asks
 * each one for a badge id at a given stage, records every awarded badge for the player, and queues
 * it for display. A watcher is removed once it awards, so each watcher awards at most once.
 * Separately, showEffect runs every six seconds on the Handler from construction until destory. On
 * each pass it shows the big picture, sound and animation for the head of the queue, and destory
 * stops that loop and the sound.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bo.badge;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.BadgeTemplates;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.PlayerBadge;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportData;
import cn.lanbefen.riding.activity.sportactivity.livesport.bo.PlayerBadgeDao;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.CPDeviceSDK;
import cn.lanbefen.riding.activity.sportactivity.livesport.utils.CommonHelper;
import cn.lanbefen.riding.utils.AnimationHelper;
import cn.lanbefen.riding.utils.SoundEffect;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConcreteWatched implements Watched {
	/**
	 * Set by destory and checked before each rescheduled showEffect run.
	 */
	private boolean isCancel = false;
	private Handler handler = new Handler();
	private Activity mContext;
	private String playerId;
	private List<Watcher> list = new ArrayList<Watcher>();
	private BadgeTemplates badgeTemplates;//所有徽章模板
	private ImageView ivBadge;
	private PlayerBadgeDao playerBadgeDao;//徽章管理库
	/**
	 * Filled by notifyWatchers and drained by one entry per showEffect pass; the same list is also
	 * returned to callers of notifyWatchers.
	 */
	private ArrayList<String> badgesList ;//此次运动要展示的徽章列表
	private AnimationHelper animationHelper ;//动画特效辅助类
	private SoundEffect soundEffect;//声音特效辅助类
	
	public ConcreteWatched(Activity context,String playerId,ImageView ivBadge) {
		this.mContext = context;
		this.ivBadge = ivBadge;
		this.playerId=playerId;
		new CommonHelper();
		BadgeUtil badgeUtil = new BadgeUtil(mContext);
		animationHelper = new AnimationHelper(mContext);
		soundEffect = new SoundEffect(mContext);
		playerBadgeDao = new PlayerBadgeDao(context);
		badgeTemplates = badgeUtil.getBadgeTemplates();
		badgesList = new ArrayList<String>();
		// Starts the six-second display loop at once; while the queue is empty, a pass only
		// reschedules itself.
		showEffect();
	}
	public void destory() {
		isCancel = true;
		// Clears pending runnables so that no further showEffect pass runs.
		handler.removeCallbacksAndMessages(null);
		soundEffect.stop();
	}
	@Override
	public void addWatcher(Watcher o) {
		list.add(o);
	}
	@Override
	public void removeWatcher(Watcher o) {
		list.remove(o);
	}
	@Override
	public ArrayList<String> notifyWatchers(SportData sportData,String when) {
		for(int i=0;i<list.size();i++){//从头到尾遍历所有的监听器
			String badgeId = list.get(i).getBadgeId(badgeTemplates,sportData,when);
			
			if(!badgeId.equals("")){
				recordBadge(badgeId);
				badgesList.add(badgeId);
				removeWatcher(list.get(i));
				// Example: removing index 1 of [A, B, C] shifts C to index 1, and stepping back
				// makes the next iteration check C.
				i--;//移除后下一个监听器移到了当前位置
			}
		}
		return badgesList;
	}

	private void recordBadge(String badgeId) {
		PlayerBadge playerBadge = new PlayerBadge();
		playerBadge.setPlayerId(playerId);
		playerBadge.setBadgeId(badgeId);
		String time = new SimpleDateFormat("yyyy-MM-dd").format(new Date()); 
		playerBadge.setGetTime(time);
		playerBadgeDao.add(playerBadge);
	}
	/*
	 *特效展示
	 */
	private void showEffect() {
		// Once the run flag is off, the method returns without rescheduling, which ends the loop.
		if(!CPDeviceSDK.isRun){//已经结束，就返回
			return ;
		}
		if(badgesList.size()>0){
			String displayBadgeId = badgesList.get(0);
			for(int i=0;i<badgeTemplates.getBadgeTemplateList().size();i++){
				if(badgeTemplates.getBadgeTemplateList().get(i).getId()==displayBadgeId){
					String animation = badgeTemplates.getBadgeTemplateList().get(i).getAnimation();
					String sound = badgeTemplates.getBadgeTemplateList().get(i).getSound();
					String Name = badgeTemplates.getBadgeTemplateList().get(i).getName();
					String picture = badgeTemplates.getBadgeTemplateList().get(i).getPicture();

					//表演开始
					int bigPic = mContext.getResources().getIdentifier("big_"+picture, "drawable", mContext.getPackageName());
					ivBadge.setImageResource(bigPic);
					soundEffect.playSoundFromRaw("get_badge");
					animationHelper.badgeShowAnimation(ivBadge);
					badgesList.remove(0);
				}
			}
		}
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isCancel){
					showEffect();
				}
			}
		}, 6*1000);
	}
}
