/*
 * Stores sport records and training plans in a local ORMLite database and hands them back in the
 * network bean shapes. Each copy between a network bean and its database bean is a Gson round
 * trip, toJson then fromJson, so only fields whose serialized names match carry over. Rows have an
 * isUpload flag: server data, and plans with a positive id, are stored as 1, while the *Local
 * getters read rows still at 0 for the caller to upload before calling setLocalDataUploaded or
 * setLocalPlansUploaded. Storing records for two device ids also updates per-metric maxima kept as
 * JSON in shared preferences. Most methods catch their own exceptions, log them, and report
 * failure as false or null, or only log it.
 */
package cn.lanbefen.db.model;

import android.content.Context;
import android.util.Log;

import cn.lanbefen.db.bean.PlanChallengeBean;
import cn.lanbefen.db.bean.PlanKeepBean;
import cn.lanbefen.db.bean.PlanLearningBean;
import cn.lanbefen.db.bean.PlanShapingBean;
import cn.lanbefen.db.bean.PlanSlimmingBean;
import cn.lanbefen.db.bean.PlanTalentBean;
import cn.lanbefen.db.bean.SportDataBean;
import cn.lanbefen.db.bean.SportDataMonthBean;
import cn.lanbefen.db.index.PlanIndex;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import cn.lanbefen.riding.net.bean.GetDataMaxResult;
import cn.lanbefen.riding.net.bean.GetHistoryPlansResult;
import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;
import cn.lanbefen.riding.net.bean.SportDetail;
import cn.lanbefen.riding.net.bean.SportDetailResult;
import cn.lanbefen.riding.net.bean.SportMonthDetail;
import cn.lanbefen.riding.net.bean.SportMonthResult;
import cn.lanbefen.riding.net.bean.SportsDataUpload;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.application.DataCleanManager;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

/**
 * Its only state is a lazily opened database helper, so an instance made from any Context can be
 * reused across calls. One Gson instance does every bean conversion.
 */
public class DBModel {
    private Gson gson;
    private Context context;
    /**
     * Null until the first getHelper call and read only through getHelper, which opens it on
     * demand.
     */
    private DBHelper dbHelper;

    public DBModel(Context context) {
        this.context = context;
        this.gson = new Gson();
    }

    /**
     * Opens the ORMLite helper through OpenHelperManager on first use and caches it, so every DAO
     * call in this class goes through the same helper instance.
     */
    private DBHelper getHelper() {
        if (this.dbHelper == null) {
            this.dbHelper = OpenHelperManager.getHelper(this.context, DBHelper.class);
        }
        return this.dbHelper;
    }

    /**
     * Stores one month-summary row per entry of datas.data and stamps each row with the given
     * user, character and device ids. createOrUpdate inserts or updates by the id the copy
     * carries, so entries are not merged. A failure, including a null data list, ends the loop and
     * is only logged. Rows written before it stay, and the caller gets no signal.
     */
    public void putSportDataMonth(SportMonthResult datas, int userid, int characterid, int deviceid) {
        try {
            List<SportMonthDetail> datalist = datas.data;
            for (SportMonthDetail detail : datalist) {
                // The Gson round trip copies the matching fields of the network entry into a fresh
                // database bean.
                SportDataMonthBean sportDataMonthBean = this.gson.fromJson(this.gson.toJson(detail),
                        SportDataMonthBean.class);
                sportDataMonthBean.userId = userid;
                sportDataMonthBean.characterId = characterid;
                sportDataMonthBean.deviceid = deviceid;
                getHelper().getSportDataMonthDao().createOrUpdate(sportDataMonthBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(e);
        }
    }

    /**
     * Stores a batch of sport records, folding each into any stored record with the same
     * uploadDate and deviceId. It returns true only if the whole batch went through. Records are
     * handled in order without a transaction, so when one throws, the earlier ones are already
     * saved and false is returned.
     */
    public boolean putSportData(SportDetailResult datas, boolean local, int userid, int characterid) {
        Log.e("DBModel--------------"," userid = "+userid);
        try {
            List<SportDetail> datalist = datas.data;
            for (SportDetail detail : datalist) {
                String jsondata = this.gson.toJson(detail);
                LogUtil.log("**保存**" + jsondata);
                SportDataBean sportDataBean = this.gson.fromJson(jsondata, SportDataBean.class);
                sportDataBean.userId = userid;
                sportDataBean.characterId = characterid;
                // When local is false the row is stored with isUpload 1, so getSportDataLocal and
                // setLocalDataUploaded skip it. When local is true the flag keeps the value the
                // Gson copy gave it.
                if (!local) {
                    sportDataBean.isUpload = 1;
                }
                GetDataMaxResult oldmax;
                // Device id 4 updates the maxima stored under riding_top_data. Each metric is
                // compared on its own, and <= lets a tie move the recorded time to this record's
                // uploadDate. For example, a stored calorie of 300 and an incoming 300 keep
                // calorie at 300 but set calorie_time to this uploadDate. Only this single
                // record's values are compared, before it is merged with same-day rows below.
                if (Integer.valueOf(sportDataBean.deviceId).intValue() == 4) {
                    String result = AppSharedPreferenceUtils.getString(this.context, "riding_top_data");
                    // An empty stored string means no maxima have been saved yet, so a fresh
                    // GetDataMaxResult starts the record.
                    if (result.length() > 0) {
                        oldmax = this.gson.fromJson(result, GetDataMaxResult.class);
                    } else {
                        oldmax = new GetDataMaxResult();
                    }
                    if (oldmax.calorie <= sportDataBean.calorie) {
                        oldmax.calorie = sportDataBean.calorie;
                        oldmax.calorie_time = sportDataBean.uploadDate;
                    }
                    if (oldmax.total_mileage <= sportDataBean.totalMileage) {
                        oldmax.total_mileage = sportDataBean.totalMileage;
                        oldmax.total_mileage_time = sportDataBean.uploadDate;
                    }
                    if (oldmax.average_speed <= sportDataBean.averageSpeed) {
                        oldmax.average_speed = sportDataBean.averageSpeed;
                        oldmax.average_speed_time = sportDataBean.uploadDate;
                    }
                    // The maxima are written back before the record itself is stored, so they stay
                    // updated even if the database write below throws.
                    String maxjson = this.gson.toJson(oldmax);
                    AppSharedPreferenceUtils.putString(this.context, "riding_top_data", maxjson);
                } else if (Integer.valueOf(sportDataBean.deviceId).intValue() == 3) {
                    String result = AppSharedPreferenceUtils.getString(this.context, "pedo_top_data");
                    if (result.length() > 0) {
                        oldmax = this.gson.fromJson(result, GetDataMaxResult.class);
                    } else {
                        oldmax = new GetDataMaxResult();
                    }
                    if (oldmax.calorie <= sportDataBean.calorie) {
                        oldmax.calorie = sportDataBean.calorie;
                        oldmax.calorie_time = sportDataBean.uploadDate;
                    }
                    if (oldmax.total_mileage <= sportDataBean.totalMileage) {
                        oldmax.total_mileage = sportDataBean.totalMileage;
                        oldmax.total_mileage_time = sportDataBean.uploadDate;
                    }
                    if (oldmax.average_speed <= sportDataBean.averageSpeed) {
                        oldmax.average_speed = sportDataBean.averageSpeed;
                        oldmax.average_speed_time = sportDataBean.uploadDate;
                    }
                    String maxjson = this.gson.toJson(oldmax);
                    AppSharedPreferenceUtils.putString(this.context, "pedo_top_data", maxjson);
                }
                // Finds every stored row with the same uploadDate. Only rows with the same
                // deviceId are merged; rows of other devices on that day are left alone.
                List<SportDataBean> tempdata = getHelper().getSportDataDao().queryForEq("uploadDate", sportDataBean.uploadDate);
                if (tempdata != null && tempdata.size() > 0) {
                    for (SportDataBean bean : tempdata) {
                        if (bean.deviceId.equals(sportDataBean.deviceId)) {
                            // Merging sets source to 2 and sums calorie, mileage and time.
                            // Frequency takes the larger value for device 4 and is summed for
                            // other devices. averageSpeed is averaged pairwise in query order, so
                            // order matters: an incoming 10 with stored rows of 20 then 30 gives
                            // (20+10)/2 = 15, then (30+15)/2 = 22.5.
                            sportDataBean.source = 2;
                            sportDataBean.calorie += bean.calorie;
                            if (Integer.valueOf(bean.deviceId).intValue() == 4) {
                                sportDataBean.frequency = bean.frequency > sportDataBean.frequency ? bean.frequency : sportDataBean
                                        .frequency;
                            } else {
                                sportDataBean.frequency += bean.frequency;
                            }
                            sportDataBean.totalMileage += bean.totalMileage;
                            sportDataBean.totalTime += bean.totalTime;
                            sportDataBean.averageSpeed = (bean.averageSpeed + sportDataBean.averageSpeed) / 2.0f;
                            // Each merged row is deleted, so only the combined row written below
                            // remains for that day and device.
                            getHelper().getSportDataDao().deleteById(bean._id);
                        }
                    }
                }
                // The combined record is written last. createOrUpdate inserts it or updates an
                // existing row by whatever id the Gson copy carries.
                getHelper().getSportDataDao().createOrUpdate(sportDataBean);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(e);
            return false;
        }
    }

    /**
     * Stores one sport record with the same upload flag and maxima rules as the batch version, but
     * without merging, so same-day rows of the same device remain beside it. It returns false on
     * any failure, and the maxima may already be written by then.
     */
    public boolean putSportData(SportDetail data, boolean local, int userid, int characterid) {
        Log.e("--aaaaaa------DBModel-------->","  putSportData()");
        try {
            String jsondata = this.gson.toJson(data);
            LogUtil.log("***save***" + jsondata);
            SportDataBean sportDataBean = this.gson.fromJson(jsondata, SportDataBean.class);
            sportDataBean.userId = userid;
            sportDataBean.characterId = characterid;
            if (!local) {
                sportDataBean.isUpload = 1;
            }
            GetDataMaxResult oldmax;
            if (Integer.valueOf(sportDataBean.deviceId).intValue() == 4) {
                String result = AppSharedPreferenceUtils.getString(this.context, "riding_top_data");
                if (result.length() > 0) {
                    oldmax = this.gson.fromJson(result, GetDataMaxResult.class);
                } else {
                    oldmax = new GetDataMaxResult();
                }
                if (oldmax.calorie <= sportDataBean.calorie) {
                    oldmax.calorie = sportDataBean.calorie;
                    oldmax.calorie_time = sportDataBean.uploadDate;
                }
                if (oldmax.total_mileage <= sportDataBean.totalMileage) {
                    oldmax.total_mileage = sportDataBean.totalMileage;
                    oldmax.total_mileage_time = sportDataBean.uploadDate;
                }
                if (oldmax.average_speed <= sportDataBean.averageSpeed) {
                    oldmax.average_speed = sportDataBean.averageSpeed;
                    oldmax.average_speed_time = sportDataBean.uploadDate;
                }
                String maxjson = this.gson.toJson(oldmax);
                AppSharedPreferenceUtils.putString(this.context, "riding_top_data", maxjson);
            } else if (Integer.valueOf(sportDataBean.deviceId).intValue() == 3) {
                String result = AppSharedPreferenceUtils.getString(this.context, "pedo_top_data");
                if (result.length() > 0) {
                    oldmax = this.gson.fromJson(result, GetDataMaxResult.class);
                } else {
                    oldmax = new GetDataMaxResult();
                }
                if (oldmax.calorie <= sportDataBean.calorie) {
                    oldmax.calorie = sportDataBean.calorie;
                    oldmax.calorie_time = sportDataBean.uploadDate;
                }
                if (oldmax.total_mileage <= sportDataBean.totalMileage) {
                    oldmax.total_mileage = sportDataBean.totalMileage;
                    oldmax.total_mileage_time = sportDataBean.uploadDate;
                }
                if (oldmax.average_speed <= sportDataBean.averageSpeed) {
                    oldmax.average_speed = sportDataBean.averageSpeed;
                    oldmax.average_speed_time = sportDataBean.uploadDate;
                }
                String maxjson = this.gson.toJson(oldmax);
                AppSharedPreferenceUtils.putString(this.context, "pedo_top_data", maxjson);
            }
            getHelper().getSportDataDao().createOrUpdate(sportDataBean);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(e);
            return false;
        }
    }

    /**
     * Reads every stored sport row, uploaded or not, and copies the list through Gson into the
     * upload request shape. It returns null on failure.
     */
    public SportsDataUploadRequest getSportData() {
        try {
            SportsDataUploadRequest request = new SportsDataUploadRequest();
            List<SportDataBean> templist = getHelper().getSportDataDao().queryForAll();
            // The TypeToken keeps the generic element type, so Gson builds SportsDataUpload
            // elements rather than untyped maps.
            Type type = new TypeToken<List<SportsDataUpload>>() {}.getType();
            List<SportsDataUpload> list = (List<SportsDataUpload>)this.gson.fromJson(this.gson.toJson(templist), type);
            request.datas = list;
            return request;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    /**
     * Returns the month rows stored for one device, matched on the deviceid column. On failure it
     * returns null rather than an empty list, so callers must check.
     */
    public List<SportDataMonthBean> getSportDataMonth(int deviceid) {
        try {
            List<SportDataMonthBean> result = getHelper().getSportDataMonthDao().queryForEq("deviceid", deviceid);
            LogUtil.log("数据库查询运动数据月===月===result:" + this.gson.toJson(result));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the records of one day, always at least one element. With no rows, an empty bean
     * holding only the date is returned. With several rows and isAdd set, the rows are collapsed
     * into one. Otherwise the rows come back as stored.
     */
    public SportsDataUploadRequest getSportDataForTime(String date, boolean isAdd) {
        LogUtil.log("getSportDataForTime***" + date);
        List<SportDataBean> templist = null;
        SportsDataUploadRequest request = new SportsDataUploadRequest();
        try {
            templist = getHelper().getSportDataDao().queryForEq("uploadDate", date);
        } catch (Exception e) {
            LogUtil.error(e);
        } catch (Throwable th) {
            // any other failure of the query also falls back to an empty day below
        }
        // This branch is also reached with templist still null after a failed query, so this
        // method does not return null and yields at least one entry.
        if (templist == null || templist.size() <= 0) {
            templist = new ArrayList();
            SportDataBean tempbean = new SportDataBean();
            tempbean.uploadDate = date;
            templist.add(tempbean);
        } else if (templist.size() > 1 && isAdd) {
            // sum up all records of the day into a single one
            SportDataBean newbean = new SportDataBean();
            // calorie, totalMileage and totalTime are summed. Every other field is overwritten on
            // each pass, so the last row in query order supplies it. For example, rows with
            // calorie 100 and 50 and frequency 3 and 5 give calorie 150 and frequency 5.
            for (SportDataBean bean : templist) {
                newbean.deviceId = bean.deviceId;
                newbean.frequency = bean.frequency;
                newbean.uploadDate = bean.uploadDate;
                newbean.isUpload = bean.isUpload;
                newbean.source = bean.source;
                newbean.averageSpeed = bean.averageSpeed;
                newbean.characterId = bean.characterId;
                newbean.userId = bean.userId;
                newbean.calorie += bean.calorie;
                newbean.totalMileage += bean.totalMileage;
                newbean.totalTime += bean.totalTime;
            }
            templist.clear();
            templist.add(newbean);
        }
        Type type = new TypeToken<List<SportsDataUpload>>() {}.getType();
        String json = this.gson.toJson(templist);
        LogUtil.log("查询某日数据======" + json);
        List<SportsDataUpload> list = (List<SportsDataUpload>)this.gson.fromJson(json, type);
        request.datas = list;
        return request;
    }

    /**
     * Collects getSportDataForTime for each day from start up to, but not including, end, stepping
     * 86400000 ms (one day) from start's time stamp. For example, if end is three days after
     * start, three days are queried. Every day yields at least one entry, so a day with no rows
     * gives one entry, and with isAdd set each day gives exactly one. It returns null if TimeUtil
     * or any day's lookup throws.
     */
    public SportsDataUploadRequest getSportDataForTime(String start, String end, boolean isAdd) {
        SportsDataUploadRequest request = new SportsDataUploadRequest();
        request.datas = new ArrayList();
        try {
            long startTime = TimeUtil.getTimeStamp(start);
            long endTime = TimeUtil.getTimeStamp(end);
            // A start equal to or later than end runs no pass and returns an empty list, not null.
            for (long time = startTime; time < endTime; time += 86400000) {
                SportsDataUploadRequest temp = getSportDataForTime(TimeUtil.getDate(time), isAdd);
                if (temp != null && temp.datas.size() > 0) {
                    request.datas.addAll(temp.datas);
                }
            }
            return request;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    /**
     * Returns the rows whose isUpload is still 0, in the upload request shape. It returns null on
     * failure.
     */
    public SportsDataUploadRequest getSportDataLocal() {
        try {
            SportsDataUploadRequest request = new SportsDataUploadRequest();
            List<SportDataBean> templist = getHelper().getSportDataDao().queryForEq("isUpload", Integer.valueOf(0));
            Type type = new TypeToken<List<SportsDataUpload>>() {}.getType();
            String json = this.gson.toJson(templist);
            LogUtil.log("---------------待上传数据：" + json);
            List<SportsDataUpload> list = (List<SportsDataUpload>)this.gson.fromJson(json, type);
            request.datas = list;
            return request;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    /**
     * Sets isUpload to 1 on every row still at 0, the same filter getSportDataLocal reads, so the
     * two together cover one upload round. Updates run one row at a time without a transaction. If
     * one update throws, the earlier rows stay marked and false is returned.
     */
    public boolean setLocalDataUploaded() {
        boolean result = true;
        try {
            List<SportDataBean> templist = getHelper().getSportDataDao().queryForEq("isUpload", Integer.valueOf(0));
            for (SportDataBean bean : templist) {
                bean.isUpload = 1;
                getHelper().getSportDataDao().update(bean);
            }
        } catch (Exception e) {
            LogUtil.error(e);
            result = false;
        }
        return result;
    }

    /**
     * Stores each plan list from a history response and flags every row as uploaded. A plan whose
     * end moment has already passed gets states 1, and getCurrentPlans and getTodayPlans then
     * leave it out. Null or empty lists are skipped. A failure stops the work, leaves the lists
     * already stored in place, and returns false.
     */
    public boolean putHistoryPlans(GetHistoryPlansResult datas) {
        boolean result = true;
        try {
            List<PlanChallenge> challenge = datas.challenge;
            List<PlanKeep> keep = datas.keep;
            List<PlanLearning> learning = datas.learning;
            List<PlanSlimming> slimming = datas.slimming;
            List<PlanShaping> shaping = datas.shaping;
            List<PlanTalent> talent = datas.talent;
            if (challenge != null && challenge.size() > 0) {
                for (PlanChallenge bean : challenge) {
                    String json = this.gson.toJson(bean);
                    PlanChallengeBean tempbean = this.gson.fromJson(json, PlanChallengeBean.class);
                    tempbean.isUpload = 1;
                    // Challenge plans are judged by their challenges field. Keep, slimming,
                    // shaping and talent plans are judged by endtime, and learning plans are
                    // handled differently below.
                    if (tempbean.challenges < System.currentTimeMillis()) {
                        tempbean.states = 1;
                    }
                    getHelper().getPlanChallengeDao().createOrUpdate(tempbean);
                }
            }
            if (keep != null && keep.size() > 0) {
                for (PlanKeep bean2 : keep) {
                    String json2 = this.gson.toJson(bean2);
                    PlanKeepBean tempbean2 = this.gson.fromJson(json2, PlanKeepBean.class);
                    tempbean2.isUpload = 1;
                    if (tempbean2.endtime < System.currentTimeMillis()) {
                        tempbean2.states = 1;
                    }
                    getHelper().getPlanKeepDao().createOrUpdate(tempbean2);
                }
            }
            if (learning != null && learning.size() > 0) {
                for (PlanLearning bean3 : learning) {
                    String json3 = this.gson.toJson(bean3);
                    PlanLearningBean tempbean3 = this.gson.fromJson(json3, PlanLearningBean.class);
                    tempbean3.isUpload = 1;
                    // Learning plans have no endtime check here. They are marked once the time
                    // stamp of the date that CalendarUtil.getNext7Days derives from createtime has
                    // passed.
                    if (TimeUtil.getTimeStamp(CalendarUtil.getNext7Days(tempbean3.createtime)) < System.currentTimeMillis()) {
                        tempbean3.states = 1;
                    }
                    getHelper().getPlanLearningDao().createOrUpdate(tempbean3);
                }
            }
            if (slimming != null && slimming.size() > 0) {
                for (PlanSlimming bean4 : slimming) {
                    String json4 = this.gson.toJson(bean4);
                    PlanSlimmingBean tempbean4 = this.gson.fromJson(json4, PlanSlimmingBean.class);
                    tempbean4.isUpload = 1;
                    if (tempbean4.endtime < System.currentTimeMillis()) {
                        tempbean4.states = 1;
                    }
                    getHelper().getPlanSlimmingDao().createOrUpdate(tempbean4);
                }
            }
            if (shaping != null && shaping.size() > 0) {
                for (PlanShaping bean5 : shaping) {
                    String json5 = this.gson.toJson(bean5);
                    PlanShapingBean tempbean5 = this.gson.fromJson(json5, PlanShapingBean.class);
                    tempbean5.isUpload = 1;
                    if (tempbean5.endtime < System.currentTimeMillis()) {
                        tempbean5.states = 1;
                    }
                    getHelper().getPlanShapingDao().createOrUpdate(tempbean5);
                }
            }
            if (talent != null && talent.size() > 0) {
                for (PlanTalent bean6 : talent) {
                    String json6 = this.gson.toJson(bean6);
                    PlanTalentBean tempbean6 = this.gson.fromJson(json6, PlanTalentBean.class);
                    tempbean6.isUpload = 1;
                    if (tempbean6.endtime < System.currentTimeMillis()) {
                        tempbean6.states = 1;
                    }
                    getHelper().getPlanTalentDao().createOrUpdate(tempbean6);
                }
            }
        } catch (Exception e) {
            LogUtil.error(e);
            result = false;
        }
        return result;
    }

    /**
     * Reads every row of all six plan tables, uploaded or not, and copies each list through a Gson
     * round trip into the history response. It returns null if any query or conversion fails.
     */
    public GetHistoryPlansResult getHistoryPlans() {
        try {
            GetHistoryPlansResult request = new GetHistoryPlansResult();
            List<PlanChallengeBean> challengeList = getHelper().getPlanChallengeDao().queryForAll();
            List<PlanKeepBean> keepList = getHelper().getPlanKeepDao().queryForAll();
            List<PlanLearningBean> learningList = getHelper().getPlanLearningDao().queryForAll();
            List<PlanSlimmingBean> slimmingList = getHelper().getPlanSlimmingDao().queryForAll();
            List<PlanShapingBean> shapingList = getHelper().getPlanShapingDao().queryForAll();
            List<PlanTalentBean> talentList = getHelper().getPlanTalentDao().queryForAll();
            Type challengeType = new TypeToken<List<PlanChallengeBean>>() {}.getType();
            Type keepType = new TypeToken<List<PlanKeepBean>>() {}.getType();
            Type SlimmingType = new TypeToken<List<PlanSlimmingBean>>() {}.getType();
            Type LearningType = new TypeToken<List<PlanLearningBean>>() {}.getType();
            Type ShapingType = new TypeToken<List<PlanShapingBean>>() {}.getType();
            Type TalentType = new TypeToken<List<PlanTalentBean>>() {}.getType();
            List<PlanChallenge> challenge = (List<PlanChallenge>)this.gson.fromJson(this.gson.toJson(challengeList), challengeType);
            List<PlanKeep> keep = (List<PlanKeep>)this.gson.fromJson(this.gson.toJson(keepList), keepType);
            List<PlanLearning> learning = (List<PlanLearning>)this.gson.fromJson(this.gson.toJson(learningList), LearningType);
            List<PlanSlimming> slimming = (List<PlanSlimming>)this.gson.fromJson(this.gson.toJson(slimmingList), SlimmingType);
            List<PlanShaping> shaping = (List<PlanShaping>)this.gson.fromJson(this.gson.toJson(shapingList), ShapingType);
            List<PlanTalent> talent = (List<PlanTalent>)this.gson.fromJson(this.gson.toJson(talentList), TalentType);
            request.challenge = challenge;
            request.keep = keep;
            request.learning = learning;
            request.slimming = slimming;
            request.shaping = shaping;
            request.talent = talent;
            return request;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    /**
     * Stores the single current plan of each kind present in the response. A positive id marks the
     * plan as uploaded; an id of 0 or below leaves the flag as the Gson copy set it.
     * createOrUpdate matches the row by the _id carried in the copy.
     */
    public boolean putCurrentPlans(GetPlansResult datas) {
        boolean result = true;
        try {
            if (datas.challenge != null) {
                String json = this.gson.toJson(datas.challenge);
                PlanChallengeBean bean = this.gson.fromJson(json, PlanChallengeBean.class);
                if (datas.challenge.id > 0) {
                    bean.isUpload = 1;
                }
                getHelper().getPlanChallengeDao().createOrUpdate(bean);
            }
            if (datas.keep != null) {
                String json2 = this.gson.toJson(datas.keep);
                PlanKeepBean bean2 = this.gson.fromJson(json2, PlanKeepBean.class);
                if (datas.keep.id > 0) {
                    bean2.isUpload = 1;
                }
                getHelper().getPlanKeepDao().createOrUpdate(bean2);
            }
            if (datas.learning != null) {
                String json3 = this.gson.toJson(datas.learning);
                PlanLearningBean bean3 = this.gson.fromJson(json3, PlanLearningBean.class);
                if (datas.learning.id > 0) {
                    bean3.isUpload = 1;
                }
                getHelper().getPlanLearningDao().createOrUpdate(bean3);
            }
            if (datas.slimming != null) {
                String json4 = this.gson.toJson(datas.slimming);
                PlanSlimmingBean bean4 = this.gson.fromJson(json4, PlanSlimmingBean.class);
                if (datas.slimming.id > 0) {
                    bean4.isUpload = 1;
                }
                getHelper().getPlanSlimmingDao().createOrUpdate(bean4);
            }
            if (datas.shaping != null) {
                String json5 = this.gson.toJson(datas.shaping);
                PlanShapingBean bean5 = this.gson.fromJson(json5, PlanShapingBean.class);
                if (datas.shaping.id > 0) {
                    bean5.isUpload = 1;
                }
                getHelper().getPlanShapingDao().createOrUpdate(bean5);
            }
            if (datas.talent != null) {
                String json6 = this.gson.toJson(datas.talent);
                PlanTalentBean bean6 = this.gson.fromJson(json6, PlanTalentBean.class);
                if (datas.talent.id > 0) {
                    bean6.isUpload = 1;
                }
                getHelper().getPlanTalentDao().createOrUpdate(bean6);
            }
        } catch (Exception e) {
            LogUtil.error(e);
            result = false;
        }
        return result;
    }

    /**
     * Builds the set of still-active plans from one row of each table. Each row is picked with
     * queryForId(countOf()), which fetches the row whose _id equals the table's row count; with
     * ids 1..n that is the newest row. A plan is dropped when its states is 1 or its window has
     * ended. Any failure returns null.
     */
    public GetPlansResult getCurrentPlans() {
        try {
            GetPlansResult request = new GetPlansResult();
            PlanChallengeBean challengeBean = getHelper().getPlanChallengeDao().queryForId((int) getHelper()
                    .getPlanChallengeDao().countOf());
            PlanKeepBean keepBean = getHelper().getPlanKeepDao().queryForId((int) getHelper().getPlanKeepDao().countOf());
            PlanSlimmingBean slimmingBean = getHelper().getPlanSlimmingDao().queryForId((int) getHelper()
                    .getPlanSlimmingDao().countOf());
            PlanLearningBean learningBean = getHelper().getPlanLearningDao().queryForId((int) getHelper()
                    .getPlanLearningDao().countOf());
            PlanShapingBean shapingBean = getHelper().getPlanShapingDao().queryForId((int) getHelper()
                    .getPlanShapingDao().countOf());
            PlanTalentBean talentBean = getHelper().getPlanTalentDao().queryForId((int) getHelper()
                    .getPlanTalentDao().countOf());
            // The checks below compare against the time stamp of today's date as TimeUtil formats
            // and parses it, not against the current moment.
            long time = TimeUtil.getTimeStamp(TimeUtil.getDate(System.currentTimeMillis()));
            // Challenge and learning plans last 604800000 ms (seven days) from challengetime or
            // starttime and must run past time. Keep and slimming plans may end exactly at time
            // (>=), while shaping and talent plans must end after it (>).
            if (challengeBean != null && challengeBean.challengetime + 604800000 > time && challengeBean.states != 1) {
                String json = this.gson.toJson(challengeBean);
                request.challenge = this.gson.fromJson(json, PlanChallenge.class);
            }
            if (keepBean != null && keepBean.endtime >= time && keepBean.states != 1) {
                String json2 = this.gson.toJson(keepBean);
                request.keep = this.gson.fromJson(json2, PlanKeep.class);
            }
            if (slimmingBean != null && slimmingBean.endtime >= time && slimmingBean.states != 1) {
                String json3 = this.gson.toJson(slimmingBean);
                request.slimming = this.gson.fromJson(json3, PlanSlimming.class);
            }
            if (learningBean != null && learningBean.starttime + 604800000 > time && learningBean.states != 1) {
                String json4 = this.gson.toJson(learningBean);
                request.learning = this.gson.fromJson(json4, PlanLearning.class);
            }
            if (shapingBean != null && shapingBean.endtime > time && shapingBean.states != 1) {
                String json5 = this.gson.toJson(shapingBean);
                request.shaping = this.gson.fromJson(json5, PlanShaping.class);
            }
            if (talentBean != null && talentBean.endtime > time && talentBean.states != 1) {
                String json6 = this.gson.toJson(talentBean);
                request.talent = this.gson.fromJson(json6, PlanTalent.class);
            }
            return request;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    /**
     * Works like getCurrentPlans but keeps only the plans that apply today. A plan not yet
     * uploaded has its id set to the negative of its _id, so a row with _id 5 comes back with id
     * -5. updatePlan sets isUpload to 1 only for a positive id, so such a plan stays unflagged
     * when it is written back.
     */
    public GetPlansResult getTodayPlans() {
        try {
            GetPlansResult request = new GetPlansResult();
            PlanChallengeBean challengeBean = getHelper().getPlanChallengeDao().queryForId((int) getHelper()
                    .getPlanChallengeDao().countOf());
            PlanKeepBean keepBean = getHelper().getPlanKeepDao().queryForId((int) getHelper().getPlanKeepDao().countOf());
            PlanSlimmingBean slimmingBean = getHelper().getPlanSlimmingDao().queryForId((int) getHelper()
                    .getPlanSlimmingDao().countOf());
            PlanLearningBean learningBean = getHelper().getPlanLearningDao().queryForId((int) getHelper()
                    .getPlanLearningDao().countOf());
            PlanShapingBean shapingBean = getHelper().getPlanShapingDao().queryForId((int) getHelper()
                    .getPlanShapingDao().countOf());
            PlanTalentBean talentBean = getHelper().getPlanTalentDao().queryForId((int) getHelper()
                    .getPlanTalentDao().countOf());
            long timeStamp = TimeUtil.getTimeStamp(TimeUtil.getDate(System.currentTimeMillis()));
            // The challenge matches only when its challengetime formats to the same date string as
            // the current moment.
            if (challengeBean != null && TimeUtil.getDate(challengeBean.challengetime).equals(TimeUtil.getDate(System
                    .currentTimeMillis())) && challengeBean.states != 1) {
                if (challengeBean.isUpload == 0) {
                    // The id changes only on this in-memory copy and is not written back to the
                    // table.
                    challengeBean.id = -challengeBean._id;
                }
                String json = this.gson.toJson(challengeBean);
                request.challenge = this.gson.fromJson(json, PlanChallenge.class);
            }
            // Keep and slimming plans must end on or after today's stamp and must have started by
            // the current moment.
            if (keepBean != null && keepBean.endtime >= timeStamp && keepBean.starttime <= System.currentTimeMillis() && keepBean
                    .states != 1) {
                if (keepBean.isUpload == 0) {
                    keepBean.id = -keepBean._id;
                }
                String json2 = this.gson.toJson(keepBean);
                request.keep = this.gson.fromJson(json2, PlanKeep.class);
            }
            if (slimmingBean != null && slimmingBean.endtime >= timeStamp && slimmingBean.starttime <= System.currentTimeMillis() &&
                    slimmingBean.states != 1) {
                if (slimmingBean.isUpload == 0) {
                    slimmingBean.id = -slimmingBean._id;
                }
                String json3 = this.gson.toJson(slimmingBean);
                request.slimming = this.gson.fromJson(json3, PlanSlimming.class);
            }
            // Learning plans need starttime <= timeStamp <= starttime + 604800000, meaning the
            // plan started within the seven days ending today.
            if (learningBean != null && learningBean.starttime + 604800000 >= timeStamp && learningBean.starttime <= timeStamp &&
                    learningBean.states != 1) {
                if (learningBean.isUpload == 0) {
                    learningBean.id = -learningBean._id;
                }
                String json4 = this.gson.toJson(learningBean);
                request.learning = this.gson.fromJson(json4, PlanLearning.class);
            }
            // Shaping and talent plans test createtime rather than starttime against the current
            // moment.
            if (shapingBean != null && shapingBean.endtime >= timeStamp && shapingBean.createtime <= System.currentTimeMillis() &&
                    Integer.valueOf(shapingBean.states).intValue() != 1) {
                if (shapingBean.isUpload == 0) {
                    shapingBean.id = -shapingBean._id;
                }
                String json5 = this.gson.toJson(shapingBean);
                request.shaping = this.gson.fromJson(json5, PlanShaping.class);
            }
            if (talentBean != null && talentBean.endtime >= timeStamp && talentBean.createtime <= System.currentTimeMillis() &&
                    Integer.valueOf(talentBean.states).intValue() != 1) {
                if (talentBean.isUpload == 0) {
                    talentBean.id = -talentBean._id;
                }
                String json6 = this.gson.toJson(talentBean);
                request.talent = this.gson.fromJson(json6, PlanTalent.class);
            }
            return request;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    /**
     * Collects the plans of all six kinds still at isUpload 0, in the history response shape, for
     * upload. It returns null on failure.
     */
    public GetHistoryPlansResult getHistoryPlansLocal() {
        try {
            GetHistoryPlansResult request = new GetHistoryPlansResult();
            List<PlanChallengeBean> challengeList = getHelper().getPlanChallengeDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanKeepBean> keepList = getHelper().getPlanKeepDao().queryForEq("isUpload", Integer.valueOf(0));
            List<PlanLearningBean> learningList = getHelper().getPlanLearningDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanSlimmingBean> slimmingList = getHelper().getPlanSlimmingDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanShapingBean> shapingList = getHelper().getPlanShapingDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanTalentBean> talentList = getHelper().getPlanTalentDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            Type challengeType = new TypeToken<List<PlanChallengeBean>>() {}.getType();
            Type keepType = new TypeToken<List<PlanKeepBean>>() {}.getType();
            Type learningType = new TypeToken<List<PlanLearningBean>>() {}.getType();
            Type slimmingType = new TypeToken<List<PlanSlimmingBean>>() {}.getType();
            Type shapingType = new TypeToken<List<PlanShapingBean>>() {}.getType();
            Type talentType = new TypeToken<List<PlanTalentBean>>() {}.getType();
            List<PlanChallenge> challenge = (List<PlanChallenge>)this.gson.fromJson(this.gson.toJson(challengeList), challengeType);
            List<PlanKeep> keep = (List<PlanKeep>)this.gson.fromJson(this.gson.toJson(keepList), keepType);
            List<PlanLearning> learning = (List<PlanLearning>)this.gson.fromJson(this.gson.toJson(learningList), learningType);
            List<PlanSlimming> slimming = (List<PlanSlimming>)this.gson.fromJson(this.gson.toJson(slimmingList), slimmingType);
            List<PlanShaping> shaping = (List<PlanShaping>)this.gson.fromJson(this.gson.toJson(shapingList), shapingType);
            List<PlanTalent> talent = (List<PlanTalent>)this.gson.fromJson(this.gson.toJson(talentList), talentType);
            request.challenge = challenge;
            request.keep = keep;
            request.learning = learning;
            request.slimming = slimming;
            request.shaping = shaping;
            request.talent = talent;
            return request;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    /**
     * Deletes every plan row still at isUpload 0 from all six tables instead of setting a flag.
     * All six lists are read first, then deleted kind by kind without a transaction. A failure
     * leaves the kinds already processed deleted and returns false.
     */
    public boolean setLocalPlansUploaded() {
        boolean result = false;
        try {
            List<PlanChallengeBean> challengeList = getHelper().getPlanChallengeDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanKeepBean> keepList = getHelper().getPlanKeepDao().queryForEq("isUpload", Integer.valueOf(0));
            List<PlanLearningBean> learningList = getHelper().getPlanLearningDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanSlimmingBean> slimmingList = getHelper().getPlanSlimmingDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanShapingBean> shapingList = getHelper().getPlanShapingDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            List<PlanTalentBean> talentList = getHelper().getPlanTalentDao().queryForEq("isUpload",
                    Integer.valueOf(0));
            for (PlanChallengeBean challengeBean : challengeList) {
                getHelper().getPlanChallengeDao().deleteById(challengeBean._id);
            }
            for (PlanKeepBean keepBean : keepList) {
                getHelper().getPlanKeepDao().deleteById(keepBean._id);
            }
            for (PlanLearningBean learningBean : learningList) {
                getHelper().getPlanLearningDao().deleteById(learningBean._id);
            }
            for (PlanSlimmingBean slimmingBean : slimmingList) {
                getHelper().getPlanSlimmingDao().deleteById(slimmingBean._id);
            }
            for (PlanShapingBean shapingBean : shapingList) {
                getHelper().getPlanShapingDao().deleteById(shapingBean._id);
            }
            for (PlanTalentBean talentBean : talentList) {
                getHelper().getPlanTalentDao().deleteById(talentBean._id);
            }
            result = true;
        } catch (Exception e) {
            LogUtil.error(e);
        }
        return result;
    }

    /**
     * Writes an edited plan back to the table chosen by index. bean must be the network type that
     * matches the index, or the cast throws and false is returned. A null bean returns false. An
     * index that matches none of the branches returns true without writing anything.
     */
    public boolean updatePlan(PlanIndex index, Object bean) {
        try {
            if (PlanIndex.CHALLENGE == index) {
                PlanChallenge mPlan = (PlanChallenge) bean;
                if (mPlan == null) {
                    return false;
                }
                PlanChallengeBean planBean = this.gson.fromJson(this.gson.toJson(mPlan),
                        PlanChallengeBean.class);
                // A negative id is the marker that getTodayPlans gives to plans that were not
                // uploaded. Only a positive id is stored as uploaded.
                if (planBean.id > 0) {
                    planBean.isUpload = 1;
                }
                // The existing row is matched by createtime, not by id. The copy takes the first
                // match's _id, so update changes that row.
                List<PlanChallengeBean> datalist = getHelper().getPlanChallengeDao().queryForEq("createtime",
                        planBean.createtime);
                if (datalist != null && datalist.size() > 0) {
                    planBean._id = datalist.get(0)._id;
                }
                // update only changes an existing row with this _id and does not insert one.
                getHelper().getPlanChallengeDao().update(planBean);
            } else if (PlanIndex.KEEP == index) {
                // The remaining kinds repeat the same steps: null check, Gson copy, flag for a
                // positive id, _id taken from the first row with the same createtime, then update
                // on their own DAO.
                PlanKeep mPlan2 = (PlanKeep) bean;
                if (mPlan2 == null) {
                    return false;
                }
                PlanKeepBean planBean2 = this.gson.fromJson(this.gson.toJson(mPlan2), PlanKeepBean.class);
                if (planBean2.id > 0) {
                    planBean2.isUpload = 1;
                }
                List<PlanKeepBean> datalist2 = getHelper().getPlanKeepDao().queryForEq("createtime", planBean2
                        .createtime);
                if (datalist2 != null && datalist2.size() > 0) {
                    planBean2._id = datalist2.get(0)._id;
                }
                getHelper().getPlanKeepDao().update(planBean2);
            } else if (PlanIndex.LEARNING == index) {
                PlanLearning mPlan3 = (PlanLearning) bean;
                if (mPlan3 == null) {
                    return false;
                }
                PlanLearningBean planBean3 = this.gson.fromJson(this.gson.toJson(mPlan3),
                        PlanLearningBean.class);
                if (planBean3.id > 0) {
                    planBean3.isUpload = 1;
                }
                List<PlanLearningBean> datalist3 = getHelper().getPlanLearningDao().queryForEq("createtime",
                        planBean3.createtime);
                if (datalist3 != null && datalist3.size() > 0) {
                    planBean3._id = datalist3.get(0)._id;
                }
                getHelper().getPlanLearningDao().update(planBean3);
            } else if (PlanIndex.SHAPING == index) {
                PlanShaping mPlan4 = (PlanShaping) bean;
                if (mPlan4 == null) {
                    return false;
                }
                PlanShapingBean planBean4 = this.gson.fromJson(this.gson.toJson(mPlan4), PlanShapingBean.class);
                if (planBean4.id > 0) {
                    planBean4.isUpload = 1;
                }
                List<PlanShapingBean> datalist4 = getHelper().getPlanShapingDao().queryForEq("createtime",
                        planBean4.createtime);
                if (datalist4 != null && datalist4.size() > 0) {
                    planBean4._id = datalist4.get(0)._id;
                }
                getHelper().getPlanShapingDao().update(planBean4);
            } else if (PlanIndex.SLIMMING == index) {
                PlanSlimming mPlan5 = (PlanSlimming) bean;
                if (mPlan5 == null) {
                    return false;
                }
                PlanSlimmingBean planBean5 = this.gson.fromJson(this.gson.toJson(mPlan5), PlanSlimmingBean
                        .class);
                if (planBean5.id > 0) {
                    planBean5.isUpload = 1;
                }
                List<PlanSlimmingBean> datalist5 = getHelper().getPlanSlimmingDao().queryForEq("createtime",
                        planBean5.createtime);
                if (datalist5 != null && datalist5.size() > 0) {
                    planBean5._id = datalist5.get(0)._id;
                }
                getHelper().getPlanSlimmingDao().update(planBean5);
            } else if (PlanIndex.TALENT == index) {
                PlanTalent mPlan6 = (PlanTalent) bean;
                if (mPlan6 == null) {
                    return false;
                }
                PlanTalentBean planBean6 = this.gson.fromJson(this.gson.toJson(mPlan6), PlanTalentBean.class);
                if (planBean6.id > 0) {
                    planBean6.isUpload = 1;
                }
                List<PlanTalentBean> datalist6 = getHelper().getPlanTalentDao().queryForEq("createtime",
                        planBean6.createtime);
                if (datalist6 != null && datalist6.size() > 0) {
                    planBean6._id = datalist6.get(0)._id;
                }
                getHelper().getPlanTalentDao().update(planBean6);
            }
            return true;
        } catch (Exception e) {
            LogUtil.error(e);
            return false;
        }
    }

    /**
     * Removes the app's database files through DataCleanManager. It always returns true because
     * nothing here checks the result of cleanDatabases.
     */
    public boolean clearDB() {
        LogUtil.log("--------------------清除数据库");
        DataCleanManager.cleanDatabases(this.context);
        return true;
    }
}
