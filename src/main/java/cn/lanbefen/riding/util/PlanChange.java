/*
 * Converts six kinds of plan bean into Bundles and rebuilds them from Bundles, one static method
 * per direction and bean type. Each bean2X method and its bundle2X partner must use the same key
 * names and value types; all of them map the bean field user_id to the key "userid". Reading a
 * Bundle that lacks a key yields Android's defaults, 0 for numbers and null for strings, rather
 * than failing, so a Bundle built by the wrong converter silently gives a half-empty bean. Bean
 * fields not named in a converter are neither written nor read.
 */
package cn.lanbefen.riding.util;

import android.os.Bundle;

import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;

public class PlanChange {
	
	/**
	 * Carries the challenge kind, difficulty and challenge time; bundle2Challenge reads the same
	 * seven keys.
	 */
	public static Bundle bean2Challenge(PlanChallenge bean){
		Bundle bundle=new Bundle();
		bundle.putInt("id", bean.id);
		bundle.putInt("userid", bean.user_id);
		bundle.putString("name", bean.name);
		bundle.putInt("challenges", bean.challenges);
		bundle.putInt("difficulty", bean.difficulty);
		bundle.putLong("challengetime", bean.challengetime);
		bundle.putLong("createtime", bean.createtime);
		return bundle;
	}
	
	/**
	 * Weights travel as floats and the plan window as start and end longs; bundle2Slimming reads
	 * all eight keys back.
	 */
	public static Bundle bean2Slimming(PlanSlimming bean){
		Bundle bundle=new Bundle();
		bundle.putInt("id", bean.id);
		bundle.putInt("userid", bean.user_id);
		bundle.putString("name", bean.name);
		bundle.putLong("createtime", bean.createtime);
		bundle.putFloat("currentweight", bean.currentweight);
		bundle.putFloat("targetweight", bean.targetweight);
		bundle.putLong("starttime", bean.starttime);
		bundle.putLong("endtime", bean.endtime);
		return bundle;
	}
	
	/**
	 * The index is stored as a float and the type as an int; the reader must use the same getters,
	 * since Bundle.getInt on a float entry returns 0 instead of the value.
	 */
	public static Bundle bean2Keep(PlanKeep bean){
		Bundle bundle=new Bundle();
		bundle.putInt("id", bean.id);
		bundle.putInt("userid", bean.user_id);
		bundle.putString("name", bean.name);
		bundle.putFloat("index", bean.index);
		bundle.putLong("createtime", bean.createtime);
		bundle.putLong("starttime", bean.starttime);
		bundle.putLong("endtime", bean.endtime);
		bundle.putInt("type", bean.type);
		return bundle;
	}
	
	/**
	 * Carries bmi and a start time but no end time.
	 */
	public static Bundle bean2Learning(PlanLearning bean){
		Bundle bundle=new Bundle();
		bundle.putInt("id", bean.id);
		bundle.putInt("userid", bean.user_id);
		bundle.putString("name", bean.name);
		bundle.putLong("starttime", bean.starttime);
		bundle.putLong("createtime", bean.createtime);
		bundle.putFloat("bmi", bean.bmi);
		return bundle;
	}
	
	/**
	 * Shaping and talent plans use the same five keys, so a Bundle from either converter rebuilds
	 * into either bean type.
	 */
	public static Bundle bean2Shaping(PlanShaping bean){
		Bundle bundle=new Bundle();
		bundle.putInt("id", bean.id);
		bundle.putInt("userid", bean.user_id);
		bundle.putString("name", bean.name);
		bundle.putLong("endtime", bean.endtime);
		bundle.putLong("createtime", bean.createtime);
		return bundle;
	}
	
	public static Bundle bean2Talent(PlanTalent bean){
		Bundle bundle=new Bundle();
		bundle.putInt("id", bean.id);
		bundle.putInt("userid", bean.user_id);
		bundle.putString("name", bean.name);
		bundle.putLong("endtime", bean.endtime);
		bundle.putLong("createtime", bean.createtime);
		return bundle;
	}
	
	/**
	 * Any absent key leaves its field at the Bundle default, e.g. a Bundle made by bean2Keep gives
	 * both weights as 0.0 here.
	 */
	public static PlanSlimming bundle2Slimming(Bundle bundle){
		PlanSlimming bean=new PlanSlimming();
		bean.id=bundle.getInt("id");
		bean.user_id=bundle.getInt("userid");
		bean.name=bundle.getString("name");
		bean.createtime=bundle.getLong("createtime");
		bean.starttime=bundle.getLong("starttime");
		bean.endtime=bundle.getLong("endtime");
		bean.currentweight=bundle.getFloat("currentweight");
		bean.targetweight=bundle.getFloat("targetweight");
		return bean;
	}
	
	public static PlanChallenge bundle2Challenge(Bundle bundle){
		PlanChallenge bean=new PlanChallenge();
		bean.id=bundle.getInt("id");
		bean.user_id=bundle.getInt("userid");
		bean.name=bundle.getString("name");
		bean.challenges=bundle.getInt("challenges");
		bean.difficulty=bundle.getInt("difficulty");
		bean.challengetime=bundle.getLong("challengetime");
		bean.createtime=bundle.getLong("createtime");
		return bean;
	}
	
	/**
	 * Keys and types must stay paired with bean2Keep, including float for index and int for type.
	 */
	public static PlanKeep bundle2Keep(Bundle bundle){
		PlanKeep bean=new PlanKeep();
		bean.id=bundle.getInt("id");
		bean.user_id=bundle.getInt("userid");
		bean.name=bundle.getString("name");
		bean.index=bundle.getFloat("index");
		bean.createtime=bundle.getLong("createtime");
		bean.starttime=bundle.getLong("starttime");
		bean.endtime=bundle.getLong("endtime");
		bean.type=bundle.getInt("type");
		return bean;
	}
	
	/**
	 * Reads back exactly the six keys bean2Learning writes.
	 */
	public static PlanLearning bundle2Learning(Bundle bundle){
		PlanLearning bean=new PlanLearning();
		bean.id=bundle.getInt("id");
		bean.user_id=bundle.getInt("userid");
		bean.name=bundle.getString("name");
		bean.starttime=bundle.getLong("starttime");
		bean.createtime=bundle.getLong("createtime");
		bean.bmi=bundle.getFloat("bmi");
		return bean;
	}
	
	public static PlanShaping  bundle2Shaping(Bundle bundle){
		PlanShaping bean=new PlanShaping();
		bean.id=bundle.getInt("id");
		bean.user_id=bundle.getInt("userid");
		bean.name=bundle.getString("name");
		bean.endtime=bundle.getLong("endtime");
		bean.createtime=bundle.getLong("createtime");
		return bean;
	}
	
	public static PlanTalent bundle2Talent(Bundle bundle){
	PlanTalent bean=new PlanTalent();
	bean.id=bundle.getInt("id");
	bean.user_id=bundle.getInt("userid");
	bean.name=bundle.getString("name");
	bean.endtime=bundle.getLong("endtime");
	bean.createtime=bundle.getLong("createtime");
	return bean;
}
}
