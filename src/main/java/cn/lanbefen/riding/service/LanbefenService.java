/*
 * Runs the app's network work as a started Android service. Static do* methods pack their
 * arguments into an explicit intent tagged with a numeric command code. onStartCommand switches on
 * that code to an exe* method, which builds a request and runs one inner AsyncTask subclass that
 * calls a netmodule API singleton off the main thread. Results are saved to UserInfo, shared
 * preferences or DBModel, and most commands announce the outcome with a broadcast whose action
 * names it. Every do* method first stores its caller's Context in the static mContext, which the
 * exe* methods hand to the tasks, so a task works with the context of the most recent caller.
 */
package cn.lanbefen.riding.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.Time;

import cn.lanbefen.db.index.PlanIndex;
import cn.lanbefen.db.model.DBModel;
import cn.lanbefen.riding.base.BaseAsyncTask;
import cn.lanbefen.riding.data.UserInfo;
import cn.lanbefen.riding.util.PlanChange;
import cn.lanbefen.riding.util.PlanUtils;

import com.google.gson.Gson;

import tv.lanbefen.netmodule.CheckUpdate;
import tv.lanbefen.netmodule.FeedBackAPI;
import tv.lanbefen.netmodule.PlanAPI;
import tv.lanbefen.netmodule.SportsDataAPI;
import tv.lanbefen.netmodule.UserAPI;
import cn.lanbefen.riding.net.bean.BaiduLoginRequest;
import cn.lanbefen.riding.net.bean.BaiduLoginResult;
import cn.lanbefen.riding.net.bean.BaseResult;
import cn.lanbefen.riding.net.bean.CheckUpdateResult;
import cn.lanbefen.riding.net.bean.FeedBackRequest;
import cn.lanbefen.riding.net.bean.FeedBackResult;
import cn.lanbefen.riding.net.bean.FindPwdRequest;
import cn.lanbefen.riding.net.bean.GetDataMaxRequest;
import cn.lanbefen.riding.net.bean.GetDataMaxResult;
import cn.lanbefen.riding.net.bean.GetHistoryPlansRequest;
import cn.lanbefen.riding.net.bean.GetHistoryPlansResult;
import cn.lanbefen.riding.net.bean.GetPlansResult;
import cn.lanbefen.riding.net.bean.ModifyPassWordRequest;
import cn.lanbefen.riding.net.bean.ModifyPassWordResult;
import cn.lanbefen.riding.net.bean.Plan;
import cn.lanbefen.riding.net.bean.PlanChallenge;
import cn.lanbefen.riding.net.bean.PlanKeep;
import cn.lanbefen.riding.net.bean.PlanLearning;
import cn.lanbefen.riding.net.bean.PlanResult;
import cn.lanbefen.riding.net.bean.PlanShaping;
import cn.lanbefen.riding.net.bean.PlanSlimming;
import cn.lanbefen.riding.net.bean.PlanTalent;
import cn.lanbefen.riding.net.bean.Role;
import cn.lanbefen.riding.net.bean.RoleUpdateRequest;
import cn.lanbefen.riding.net.bean.RoleUpdateResult;
import cn.lanbefen.riding.net.bean.SportDetailRequest;
import cn.lanbefen.riding.net.bean.SportDetailResult;
import cn.lanbefen.riding.net.bean.SportMonthRequest;
import cn.lanbefen.riding.net.bean.SportMonthResult;
import cn.lanbefen.riding.net.bean.SportsDataUploadRequest;
import cn.lanbefen.riding.net.bean.SportsDataUploadResult;
import cn.lanbefen.riding.net.bean.UserCreateRequest;
import cn.lanbefen.riding.net.bean.UserCreateResult;
import cn.lanbefen.riding.net.bean.UserLoginRequest;
import cn.lanbefen.riding.net.bean.UserLoginResult;
import tv.lanbefen.utils.LogUtil;
import tv.lanbefen.utils.application.AppUtil;
import tv.lanbefen.utils.shared.AppSharedPreferenceUtils;
import tv.lanbefen.utils.time.CalendarUtil;
import tv.lanbefen.utils.time.TimeUtil;

public class LanbefenService extends Service {

    /**
     * Written by every static do* method just before it starts the service, and read by the exe*
     * methods when they construct tasks. Because this single static slot is shared, a task
     * receives whatever context the latest caller supplied, not necessarily the context of the
     * call that queued that command. It stays null in a fresh process until some do* method has
     * run.
     */
    private static Context mContext;

    /**
     * 指令CODE
     */
    private static final String COMMAND_KEY = "_command";
    /**
     * Command codes travel under COMMAND_KEY. onStartCommand reads that extra with a default of 0,
     * so each code must be nonzero and distinct for the switch to route it. A missing or unknown
     * code runs nothing.
     */
    private static final int LOGIN = 1;
    private static final int LOGIN_FOR_BAIDU = 2;
    private static final int UPDATE_USER_INFO = 3;
    private static final int VERSION_UPDATE = 4;
    private static final int REGISTER = 5;
    private static final int FEEDBACK = 6;
    private static final int UPLOAD_DATA = 7;
    private static final int LOAD_DATA = 8;
    private static final int CREATE_SWIMMING = 9;
    private static final int CREATE_CHALLENGE = 10;
    private static final int CREATE_KEEP = 11;
    private static final int CREATE_LEARNING = 12;
    private static final int TOP_DATA = 13;
    private static final int MODIFYPWD = 14;
    private static final int LOAD_PLAN = 15;
    private static final int LOAD_HISTORY_PLAN = 16;
    private static final int GET_USER_PWD_FRO_ME_MAIL = 17;
    private static final int CREATE_SHAPING = 18;
    private static final int CREATE_TALENT = 19;
    private static final int STOP_PLAN = 20;
    private static final int LOAD_MONTH_DATA = 21;
    private static final int LOAD_2DAY_DATA = 22;

    //stop plan
    public static void doStopPlan(Context mContext, PlanIndex index,Plan plan) {
        // The plan is not sent as an object: its fields are copied into intent extras so the
        // service can rebuild it on its own side.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        // The plan kind travels as PlanIndex.getValue() under plan_index. StopPlanTask compares it
        // against the same getValue() results to choose the matching bundle converter.
        intent.putExtra("plan_index", index.getValue());
        // plan must be the bean class matching index, or the cast throws ClassCastException on the
        // caller's thread before any service start. For an index outside these six kinds, only
        // plan_index is sent, and StopPlanTask then makes no update call.
        if (index == PlanIndex.SLIMMING) {
            PlanSlimming slimming = (PlanSlimming) plan;
            intent.putExtras(PlanChange.bean2Slimming(slimming));
        }else if (index == PlanIndex.CHALLENGE){
            PlanChallenge challenge = (PlanChallenge) plan;
            intent.putExtras(PlanChange.bean2Challenge(challenge));
        }else if (index == PlanIndex.KEEP){
            PlanKeep keep = (PlanKeep)plan;
            intent.putExtras(PlanChange.bean2Keep(keep));
        }else if (index == PlanIndex.LEARNING){
            PlanLearning learning = (PlanLearning)plan;
            intent.putExtras(PlanChange.bean2Learning(learning));
        }else if (index == PlanIndex.SHAPING){
            PlanShaping shaping = (PlanShaping)plan;
            intent.putExtras(PlanChange.bean2Shaping(shaping));
        }else if (index == PlanIndex.TALENT){
            PlanTalent talent= (PlanTalent)plan;
            intent.putExtras(PlanChange.bean2Talent(talent));
        }
        // The states change is made in StopPlanTask, on a plan rebuilt from these extras, not on
        // the object passed in here.
        start(intent, mContext, STOP_PLAN);
    }
    
    //plan
    public static void doCreatePlanSwimming(Context mContext, float s_currentweight, float s_targetweight, long s_starttime, long s_endtime, String name) {
        // Only the form values travel in the intent. exeCreateSwimmingPlan reads the user and
        // character ids from UserInfo when the command is handled, so they reflect the login state
        // at that moment, not at this call.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("currentweight", s_currentweight);
        intent.putExtra("targetweight", s_targetweight);
        intent.putExtra("starttime", s_starttime);
        intent.putExtra("endtime", s_endtime);
        start(intent, mContext, CREATE_SWIMMING);
    }

    public static void doCreatePlanChallenge(Context mContext, int c_challenges, int c_difficulty, long c_challengetime, String name) {
        // challenges and difficulty go as int extras and the time as a long. The put types must
        // match the get calls in exeCreateChallengegPlan, because a Bundle read with the wrong
        // type logs a warning and returns the default instead of throwing.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("challenges", c_challenges);
        intent.putExtra("difficulty", c_difficulty);
        intent.putExtra("challengetime", c_challengetime);
        start(intent, mContext, CREATE_CHALLENGE);
    }

     public static void doCreatePlanKeep(Context mContext, int k_type,float k_index,String name) {
        // Name, type and index are all the caller supplies. The ids and createtime are filled in
        // by exeCreateKeepPlan when the service handles the command.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("type",k_type);
        intent.putExtra("index",k_index);
        start(intent, mContext, CREATE_KEEP);
    }

    /**
     * Only a start time and name are sent. exeCreateLearningPlan adds the creation time and a bmi
     * value worked out on the service side.
     */
    public static void doCreatePlanLearning(Context mContext, long starttime, String name) {
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("starttime", starttime);
        start(intent, mContext, CREATE_LEARNING);
    }

    /**
     * states is forwarded unchanged. The caller does not pick the end time; exeCreateShapingPlan
     * sets it to the creation time plus a fixed span.
     */
    public static void doCreatePlanShaping(Context mContext, int states, String name) {
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("states", states);
        start(intent, mContext, CREATE_SHAPING);
    }

    /**
     * Same extras as doCreatePlanShaping, but routed to CREATE_TALENT, so the talent bean, the
     * talent API call and PlanIndex.TALENT are used instead.
     */
    public static void doCreatePlanTalent(Context mContext, int states, String name) {
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("states", states);
        start(intent, mContext, CREATE_TALENT);
    }
    /**
     * 注册
     *
     * @param mContext
     * @param email
     * @param password
     */
    public static void doRegister(Context mContext, String email, String password) {
        // Email and password are carried to exeUserRegisterTask. On a successful reply, only the
        // returned user id is stored, not a full login profile.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        start(intent, mContext, REGISTER);
    }

    /**
     * 修改密码
     *
     * @param mContext
     * @param oldPassword
     */
    public static void doModifyPwd(Context mContext, String oldPassword, String newPassword) {
        // Only the two passwords are sent. The user id is read from UserInfo when the command is
        // handled, so the request names whatever account is stored at that time.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("oldPassword", oldPassword);
        intent.putExtra("newPassword", newPassword);
        start(intent, mContext, MODIFYPWD);
    }

    /**
     * 获取最大值
     *
     * @param mContext
     * @param device_id
     */
    public static void doTopData(Context mContext, int device_id) {
        // device_id is sent to the server. After the reply it also decides which shared-preference
        // key receives the result, as shown in TopDataTask.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        start(intent, mContext, TOP_DATA);
    }

    /**
     * 通过邮箱找回密码
     *
     * @param mContext
     */
    public static void doGetUserPwdFromEmail(Context mContext) {
        // No arguments are needed. GetUserPwdTask reads the stored mail address from UserInfo, so
        // it depends on a mail having been saved by an earlier login.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        start(intent, mContext, GET_USER_PWD_FRO_ME_MAIL);
    }

    /**
     * 登录
     *
     * @param mContext
     * @param email
     * @param password
     */
    public static void doLogin(Context mContext, String email, String password) {
        // The outcome returns only as a login_succeed or login_fail broadcast. On success,
        // UserLoginTask has already written the profile to UserInfo before that broadcast leaves.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("email", email);
        intent.putExtra("password", password);
        start(intent, mContext, LOGIN);
    }

    /**
     * 百度登陆
     *
     * @param mContext
     * @param uid
     * @param accessToken
     */
    public static void doLoginForBaidu(Context mContext, String uid, String accessToken) {
        // uid and accessToken are forwarded unchanged to LoginTaskForBaidu, which sends them as
        // the request's baiduId and accessToken fields.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("uid", uid);
        intent.putExtra("accessToken", accessToken);
        start(intent, mContext, LOGIN_FOR_BAIDU);
    }

    /**
     * 修改修改信息
     *
     * @param mContext
     * @param name
     * @param isMale
     * @param height
     * @param weight
     * @param birthday
     */
    public static void doUpdateUserInfo(Context mContext, String name, boolean isMale, String height, String weight, String birthday, String usersay) {
        // height and weight are passed as text and parsed later in exeUpdate. Text that does not
        // parse ends the command there, with an update_user_info_fail broadcast and no network
        // call.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("isMale", isMale);
        intent.putExtra("height", height);
        intent.putExtra("weight", weight);
        intent.putExtra("birthday", birthday);
        intent.putExtra("usersay", usersay);
        start(intent, mContext, UPDATE_USER_INFO);
    }

    /**
     * 检查更新
     *
     * @param mContext
     */
    public static void doVersionUpdate(Context mContext) {
        // This command always answers with a broadcast: update_new, or update_load carrying a url.
        // See CheckUpdateTask.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        start(intent, mContext, VERSION_UPDATE);
    }

    /**
     * 下载云端数据
     *
     * @param mContext
     */
    public static void doLoadData(Context mContext) {
        // Requests detail records from a fixed begin date up to today and stores them through
        // DBModel. See LoadDataTask.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        start(intent, mContext, LOAD_DATA);
    }

    /**
     * 加载月的数据
     *
     * @param mContext
     */
    public static void doLoadMonthData(Context mContext,int deviceid) {
        // deviceId goes to the server and to putSportDataMonth. exeLoadMonthData falls back to 4
        // only if the extra is missing, which this method never leaves out.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("deviceId",deviceid);
        start(intent, mContext, LOAD_MONTH_DATA);
    }

    /**
     * 获取历史plan
     *
     * @param mContext
     */
    public static void doLoadHistoryPlan(Context mContext) {
        // On success, history plans are written with DBModel.putHistoryPlans and announced with
        // get_offline_data_done, the same action LoadDataTask uses.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        start(intent, mContext, LOAD_HISTORY_PLAN);
    }

    /**
     * 反馈信息
     *
     * @param mContext
     */
    public static void doFeedback(Context mContext, String content) {
        // The user id is attached at handling time from UserInfo. A null reply from the API
        // produces no broadcast at all.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        intent.putExtra("content", content);
        start(intent, mContext, FEEDBACK);
    }

    /**
     * 上传数据
     *
     * @param mContext
     */
    public static void doUploadData(Context mContext) {
        // Reads pending local records from DBModel and marks them uploaded only after the server
        // answers with errno 0.
        LanbefenService.mContext = mContext;
        Intent intent = new Intent();
        start(intent, mContext, UPLOAD_DATA);
    }

    /**
     * Shared by every do* method. It copies the caller's intent, makes it explicit for this
     * service, and adds the command code for onStartCommand to route. startService creates the
     * service first if it is not running and delivers the intent on the main thread; nothing is
     * returned to the caller.
     */
    private static void start(Intent intent, Context ctx, int command) {
        intent = new Intent(intent);
        intent.setClass(ctx, LanbefenService.class);
        intent.putExtra(COMMAND_KEY, command);
        ctx.startService(intent);
    }

    /**
     * Returning null from onBind means the service cannot be bound. It is reached only through
     * startService, via the static do* methods.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called on the main thread for each startService call. Every exe* method only reads extras,
     * builds a request and starts an AsyncTask, so this returns quickly and several commands can
     * be in flight at once, each finishing independently.
     */
    @Override

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents are null when the system recreates the service on its own. Such calls dispatch
        // nothing; see the return value below.
        if (intent != null) {
            // A missing command extra yields 0, which matches no case.
            int command = intent.getIntExtra(COMMAND_KEY, 0);
            switch (command) {
                case LOGIN:
                    exeUserLoginTask(intent);
                    break;
                case LOGIN_FOR_BAIDU:
                    exeLoginForBadidu(intent);
                    break;
                case UPDATE_USER_INFO:
                    exeUpdate(intent);
                    break;
                case VERSION_UPDATE:
                    exeVersionUpdate();
                    break;
                case REGISTER:
                    exeUserRegisterTask(intent);
                    break;
                case FEEDBACK:
                    exeFeedback(intent);
                    break;
                case UPLOAD_DATA:
                    exeUploadData();
                    break;
                case LOAD_DATA:
                    exeLoadData();
                    break;
                case CREATE_SWIMMING:
                    exeCreateSwimmingPlan(intent);
                    break;
                case CREATE_CHALLENGE:
                    exeCreateChallengegPlan(intent);
                    break;
                case CREATE_KEEP:
                    exeCreateKeepPlan(intent);
                    break;
                case CREATE_LEARNING:
                    exeCreateLearningPlan(intent);
                    break;
                case TOP_DATA:
                    exeTopData(intent);
                    break;
                case MODIFYPWD:
                    exeUserModifyPWDTask(intent);
                    break;
                case LOAD_HISTORY_PLAN:
                    exeUserHistoryPlanTask();
                    break;
                case GET_USER_PWD_FRO_ME_MAIL:
                    exeGetUserPwdTask();
                    break;
                case CREATE_SHAPING:
                    exeCreateShapingPlan(intent);
                    break;
                case CREATE_TALENT:
                    exeCreateTalentPlan(intent);
                    break;
                case STOP_PLAN:
                    exeStopPlan(intent);
                    break;
                case LOAD_MONTH_DATA:
                    exeLoadMonthData(intent);
                    break;
                case LOAD_2DAY_DATA:
                    exeLoad2DaysData();
                    break;
            }
        }
        // The base Service implementation chooses the restart mode. Under its default sticky mode,
        // a killed service may be recreated with a null intent, which the check above ignores.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * stop plan
     *
     */
    private void exeStopPlan(Intent intent) {
        // The whole intent is handed over because the plan's fields are spread across its extras.
        // The task reads plan_index and the full bundle from it.
        new StopPlanTask(mContext,intent).execute();
    }

    /**
     * get userpwd from email
     *
     */
    private void exeGetUserPwdTask() {
        // mContext here is the static field set by doGetUserPwdFromEmail, not the service itself.
        new GetUserPwdTask(mContext).execute();
    }

    /**
     * 获取历史plan
     */
    private void exeUserHistoryPlanTask() {
        // Takes no input. The user and character ids are read inside the task on its background
        // thread.
        new LoadHistoryPlanTask(mContext).execute();
    }

    /**
     * 获取最大值
     */
    private void exeTopData(Intent intent) {
       // 1 is used if the extra is missing. TopDataTask then stores the reply under the riding
       // key, because only 3 selects the pedo key.
       int device_id = intent.getIntExtra("device_id", 1);
        new TopDataTask(mContext, device_id).execute();
    }

    /**
     * 修改pwd
     *
     * @param intent
     */
    private void exeUserModifyPWDTask(Intent intent) {
        String oldPassword = intent.getStringExtra("oldPassword");
        String newPassword = intent.getStringExtra("newPassword");
        ModifyPassWordRequest request = new ModifyPassWordRequest();
        // The user id is read now, on the main thread, and fixed into the request before the task
        // starts.
        request.userId = UserInfo.getUserId(mContext);
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        new ModifyPWDTaskTask(mContext, request).execute();
    }

    private void exeCreateSwimmingPlan(Intent intent) {
        String name = intent.getStringExtra("name");
        // These defaults matter only for an intent lacking the extras. doCreatePlanSwimming always
        // supplies all five values.
        float s_currentweight = intent.getFloatExtra("currentweight", 60);
        float s_targetweight = intent.getFloatExtra("targetweight", 50);
        long s_starttime = intent.getLongExtra("starttime", System.currentTimeMillis());
        long s_endtime = intent.getLongExtra("endtime", System.currentTimeMillis());
        PlanSlimming slimming = new PlanSlimming();
        slimming.name = name;
        slimming.user_id = UserInfo.getUserId(mContext);
        slimming.character_id = UserInfo.getCharacterId(mContext);
        slimming.starttime = s_starttime;
        slimming.endtime = s_endtime;
        // type is fixed at 1 for every plan created through this command; callers cannot choose
        // it.
        slimming.type = 1;
        slimming.currentweight = s_currentweight;
        slimming.targetweight = s_targetweight;
        // createtime is stamped when the service handles the command, a little after the caller's
        // request, not at the do* call.
        slimming.createtime = System.currentTimeMillis();
        new CreateSwimmingTask(mContext, slimming).execute();
    }

    private void exeCreateChallengegPlan(Intent intent) {
        int c_challenges = intent.getIntExtra("challenges", 1);
        int c_difficulty = intent.getIntExtra("difficulty", 1);
        String name = intent.getStringExtra("name");
        long c_challengetime = intent.getLongExtra("challengetime", System.currentTimeMillis());
        PlanChallenge challenge = new PlanChallenge();
        challenge.name = name;
        challenge.createtime = System.currentTimeMillis();
        challenge.challengetime = c_challengetime;
        challenge.difficulty = c_difficulty;
        challenge.challenges = c_challenges;
        challenge.user_id = UserInfo.getUserId(mContext);
        challenge.character_id = UserInfo.getCharacterId(mContext);
        new CreateChallengeTask(mContext, challenge).execute();
    }

    private void exeCreateKeepPlan(Intent intent) {
        String name = intent.getStringExtra("name");
        // A default of 1 for both index and type applies only when the corresponding extra is
        // absent.
        float k_index = intent.getFloatExtra("index", 1);
        int k_type = intent.getIntExtra("type",1);
        PlanKeep keep = new PlanKeep();
        keep.name = name;
        keep.user_id = UserInfo.getUserId(mContext);
        keep.character_id = UserInfo.getCharacterId(mContext);
        keep.index = k_index;
        keep.type = k_type;
        keep.createtime = System.currentTimeMillis();
        new CreateKeepTask(mContext, keep).execute();
    }

    private void exeCreateLearningPlan(Intent intent) {
        String name = intent.getStringExtra("name");
        long  starttime= intent.getLongExtra("starttime", System.currentTimeMillis());
        PlanLearning learning = new PlanLearning();
        learning.name = name;
        learning.user_id = UserInfo.getUserId(mContext);
        learning.character_id = UserInfo.getCharacterId(mContext);
        learning.starttime = starttime;
        learning.createtime = System.currentTimeMillis();
        // bmi comes from PlanUtils.getBMI using the service itself as context, not the static
        // mContext, and is computed at handling time.
        learning.bmi = PlanUtils.getBMI(this);
        new CreateLearningTask(mContext, learning).execute();
    }

    private void exeCreateTalentPlan(Intent intent) {
        String name = intent.getStringExtra("name");
        // states defaults to 0 when the extra is absent.
        int states = intent.getIntExtra("states",0);
        PlanTalent talent= new PlanTalent();
        talent.name = name;
        talent.states = states;
        talent.user_id = UserInfo.getUserId(mContext);
        talent.character_id = UserInfo.getCharacterId(mContext);
        // endtime is derived from this stamp. 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms is
        // added, so a createtime of 1,000 gives an endtime of 2,592,001,000. The literal needs its
        // long suffix because it exceeds the int maximum of 2,147,483,647.
        talent.createtime = System.currentTimeMillis();
        // 30 天
        talent.endtime = talent.createtime + 2592000000l;
        new CreateTalentTask(mContext, talent).execute();
    }

    private void exeCreateShapingPlan(Intent intent) {
        String name = intent.getStringExtra("name");
        int  states= intent.getIntExtra("states", 0);
        PlanShaping shaping = new PlanShaping();
        shaping.name = name;
        shaping.states = states;
        shaping.user_id = UserInfo.getUserId(mContext);
        shaping.character_id = UserInfo.getCharacterId(mContext);
        // Same derivation as the talent plan: the end is createtime plus 2,592,000,000 ms,
        // computed in long arithmetic so the sum cannot wrap.
        shaping.createtime = System.currentTimeMillis();
        // 30 天
        shaping.endtime = shaping.createtime + 2592000000l;
        new CreateShapingTask(mContext, shaping).execute();
    }

    /**
     * 下载云端数据
     */
    private void exeLoadData() {
        new LoadDataTask(mContext).execute();
    }
    /**
     * 下载云端数据
     */
    private void exeLoad2DaysData() {
        // Fetches a short recent range and caches the raw reply as JSON in shared preferences,
        // rather than writing it through DBModel.
        new Load2DaysDataTask(mContext).execute();
    }
    /**
     * 加载月的数据
     */
    private void exeLoadMonthData(Intent intent) {
        // 4 is used when the extra is absent. doLoadMonthData always supplies a value.
        int deviceid = intent.getIntExtra("deviceId",4);
        new LoadMonthDataTask(mContext,deviceid).execute();
    }

    /**
     * 上传数据
     */
    private void exeUploadData() {
        new UploadDataTask(mContext).execute();
    }

    /**
     * 反馈
     *
     * @param intent
     */
    private void exeFeedback(Intent intent) {
        String content = intent.getStringExtra("content");
        FeedBackRequest request = new FeedBackRequest();
        // The user id is taken from UserInfo at the moment the command is handled.
        request.userId = UserInfo.getUserId(mContext);
        request.content = content;
        new FeedbackTask(mContext, request).execute();
    }

    /**
     * 检查更新
     */
    private void exeVersionUpdate() {
        new CheckUpdateTask(mContext).execute();
    }


    /**
     * 用户登录
     *
     * @param intent
     */
    private void exeUserLoginTask(Intent intent) {
        String emial = intent.getStringExtra("email");
        String password = intent.getStringExtra("password");
        new UserLoginTask(mContext, emial, password).execute();
    }

    /**
     * 用户注册
     *
     * @param intent
     */
    private void exeUserRegisterTask(Intent intent) {
        String email = intent.getStringExtra("email");
        String password = intent.getStringExtra("password");
        UserCreateRequest request = new UserCreateRequest();
        request.email = email;
        request.password = password;
        new UserRegisterTask(mContext, request).execute();
    }

    /**
     * 百度登陆
     *
     * @param intent
     */
    private void exeLoginForBadidu(Intent intent) {
        String uid = intent.getStringExtra("uid");
        String accessToken = intent.getStringExtra("accessToken");
        new LoginTaskForBaidu(mContext, uid, accessToken).execute();
    }

    /**
     * 更新用户数据
     *
     * @param intent
     */
    private void exeUpdate(Intent intent) {
        String name = intent.getStringExtra("name");
        String birthday = intent.getStringExtra("birthday");
        // isMale defaults to true when the extra is absent.
        boolean isMale = intent.getBooleanExtra("isMale", true);
        String height = intent.getStringExtra("height");
        String weight = intent.getStringExtra("weight");
        String usersay = intent.getStringExtra("usersay");
        // height and weight arrive as strings and must parse as numbers. Float.valueOf throws
        // NumberFormatException on text such as "" and NullPointerException on null, and either
        // one is reported as a failed update.
        float mheight;
        float mweight;
        try {
            mheight = Float.valueOf(height);
            mweight = Float.valueOf(weight);
        } catch (Exception e) {
            Intent newIntent = new Intent();
            newIntent.setAction("update_user_info_fail");
            mContext.sendBroadcast(newIntent);
            return;
        }
        // The casts truncate toward zero. The text 175.8 parses to 175.8f and is sent as 175.
        // birthday is passed on as text and turned into an age inside the task.
        new UpdateUserInfoTask(mContext, name, isMale, (int) mheight, (int) mweight, birthday, usersay).execute();
    }

    /**
     * Stops the service with an explicit intent. Tasks already started keep running, since nothing
     * here cancels them, and their callbacks still use the context they were given.
     */
    public static void stopService(Context ctx) {
        Intent intent = new Intent();
        intent.setClass(ctx, LanbefenService.class);
        ctx.stopService(intent);
    }

    /**
     * Works out whole years from a birthday string whose first four characters are the year. A
     * string shorter than four characters throws StringIndexOutOfBoundsException, and a
     * non-numeric year throws NumberFormatException; both are raised on the calling task's
     * background thread. Time.month counts from 0, which is why 1 is added before comparing with
     * the parsed month. The result is also saved to UserInfo as a side effect.
     */
    private int caculateAge(String birthday) {
        Time t = new Time();
        t.setToNow();
        String year = birthday.substring(0, 4);
        // The years are subtracted, and one year is taken off when month and day can be read and
        // the birthday has not yet come round this year.
        int age = t.year - Integer.valueOf(year);
        // Stripping non-digits lets the separators vary. Text in a year-month-day layout yields
        // eight digits, with the month at positions 4–5 and the day at 6–7. With fewer than eight
        // digits, the month-day check is skipped and the plain year difference stands.
        String digits = birthday.replaceAll("\\D", "");
        if (digits.length() >= 8) {
            int month = Integer.valueOf(digits.substring(4, 6));
            int day = Integer.valueOf(digits.substring(6, 8));
            // Example: year difference 30, today the 10th of the third month (t.month is 2, so 2 +
            // 1 = 3), digits giving month 5 and day 20. Since 3 < 5, the age drops to 29. With
            // month 3 and day 5 instead, 10 is not less than 5, so it stays 30.
            if (t.month + 1 < month || (t.month + 1 == month && t.monthDay < day)) {
                age--;
            }
        }
        // The age is saved with the service context before the update request is sent, so it is
        // stored locally even if the server rejects the update.
        UserInfo.setUserAge(this, age);
        return age;
    }

    /**
     * 获取运动数据Task
     */
    private class LoadDataTask extends BaseAsyncTask {
        /**
         * The context comes from the static mContext at creation. It is used for reading ids and
         * for the broadcast, while the DBModel below is built from the outer static field.
         */
        private Context context;

        /**
         * @param context
         */
        public LoadDataTask(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... params) {
            // A task already cancelled stops before any request and returns null, so nothing is
            // stored or broadcast.
            if (isCancelled()) {
                return null;
            }
            SportDetailRequest request = new SportDetailRequest();
            request.userId = UserInfo.getUserId(context);
            request.characterId = UserInfo.getCharacterId(context);
            // The begin date is a fixed constant, so each load asks for the whole span from that
            // date up to today's date as formatted by TimeUtil.getDate.
            request.beginDate = "2014-09-01";
            request.endDate = TimeUtil.getDate(System.currentTimeMillis());

            // The API call runs synchronously on this background thread. A null reply skips both
            // storage and broadcast.
            SportDetailResult detailResult = SportsDataAPI.getInstance().queryDetail(request);
            if (detailResult != null) {
                Intent intent = new Intent();
                if (detailResult.errno == 0) {
                    DBModel dbModel = new DBModel(mContext);
                    // Records are stored under the user and character ids read again from UserInfo
                    // at this point.
                    dbModel.putSportData(detailResult, false,UserInfo.getUserId(mContext),UserInfo.getCharacterId(mContext));
                    intent.setAction("get_offline_data_done");
                }
                // The action is set only when errno is 0. For other values the intent is sent
                // without one.
                context.sendBroadcast(intent);
            }
            return null;
        }

        /**
         * UI线程
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }

    private class LoadMonthDataTask extends BaseAsyncTask {
        private Context context;
        /**
         * Sent in the request and also passed to putSportDataMonth when the reply is stored.
         */
        private int deviceId;

        /**
         * @param context
         */
        public LoadMonthDataTask(Context context, int deviceId) {
            super(context);
            this.context = context;
            this.deviceId = deviceId;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            SportMonthRequest request = new SportMonthRequest();
            request.userid = UserInfo.getUserId(context);
            request.characterid = UserInfo.getCharacterId(context);
            // Same fixed begin date as LoadDataTask, with today's date as the end.
            request.starttime = "2014-09-01";
            request.endtime = TimeUtil.getDate(System.currentTimeMillis());
            request.deviceid = deviceId;

            SportMonthResult detailResult = SportsDataAPI.getInstance().queryMonthDetail(request);
            if (detailResult != null) {
                Intent intent = new Intent();
                if (detailResult.errno == 0) {
                    DBModel dbModel = new DBModel(mContext);
                    dbModel.putSportDataMonth(detailResult, UserInfo.getUserId(mContext),
                            UserInfo.getCharacterId(mContext), deviceId);
                    // load_data_done and load_data_fail are also the actions Load2DaysDataTask
                    // sends, so a receiver cannot tell the two tasks apart by action alone.
                    intent.setAction("load_data_done");
                } else {
                    intent.setAction("load_data_fail");
                }
                context.sendBroadcast(intent);
            }
            return null;
        }

        /**
         * UI线程
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }

    private class Load2DaysDataTask extends BaseAsyncTask {
        private Context context;

        /**
         * @param context
         */
        public Load2DaysDataTask(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            SportDetailRequest request = new SportDetailRequest();
            request.userId = UserInfo.getUserId(context);
            request.characterId = UserInfo.getCharacterId(context);
            // The range starts at the date CalendarUtil.getPre1Days returns for the current time
            // and ends at today's date.
            request.beginDate = CalendarUtil.getPre1Days(System.currentTimeMillis());
            request.endDate = TimeUtil.getDate(System.currentTimeMillis());

            SportDetailResult detailResult = SportsDataAPI.getInstance().queryDetail(request);
            if (detailResult != null) {
                Intent intent = new Intent();
                if (detailResult.errno == 0) {
                    Gson gson = new Gson();
                    // The whole reply, not only its records, is serialized with Gson and replaces
                    // any earlier 2day_data value. Readers must parse it back as a
                    // SportDetailResult.
                    AppSharedPreferenceUtils.putString(context, "2day_data", gson.toJson(detailResult));
                    intent.setAction("load_data_done");
                } else {
                    intent.setAction("load_data_fail");
                }
                context.sendBroadcast(intent);
            }
            return null;
        }

        /**
         * UI线程
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }
    /**
     * 反馈信息Task
     */
    private class FeedbackTask extends BaseAsyncTask {
        private FeedBackRequest feedRequest;
        private Context mContext;

        /**
         * @param context
         * @param request
         */
        public FeedbackTask(Context context, FeedBackRequest request) {
            super(context);
            mContext = context;
            this.feedRequest = request;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            // A cancelled task returns null, which onPostExecute treats like a failed call by
            // sending no broadcast.
            return isCancelled() ? null : FeedBackAPI.getInstance().submit(feedRequest);
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            // Only a non-null reply is reported. errno 0 maps to feedback_succeed, any other value
            // to feedback_fail.
            if (result != null) {
                FeedBackResult response = (FeedBackResult) result;
                Intent newIntent = new Intent();
                if (response.errno == 0)//成功
                {
                    newIntent.setAction("feedback_succeed");
                } else {
                    newIntent.setAction("feedback_fail");
                }
                mContext.sendBroadcast(newIntent);
            }
        }
    }

    /**
     * 上传运动数据Task
     */
    private class UploadDataTask extends BaseAsyncTask {
        private Context mContext;
        /**
         * Built in onPreExecute on the UI thread, then used by both doInBackground and
         * onPostExecute. AsyncTask runs onPreExecute before it schedules the background step, so
         * the field is set by then.
         */
        private DBModel dbModel;

        public UploadDataTask(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dbModel = new DBModel(mContext);
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            if (isCancelled()) {
                return null;
            }
            SportsDataUploadResult result = null;
            try {

                // Collects local records into one upload request. Any exception here or in upload
                // is printed and leaves result null, so nothing is marked and the same records
                // stay pending for a later UPLOAD_DATA.
                SportsDataUploadRequest request = dbModel.getSportDataLocal();
                result = SportsDataAPI.getInstance().upload(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                LogUtil.log("---------------上传 成功");
                SportsDataUploadResult response = (SportsDataUploadResult) result;
                if (response.errno == 0) {
                    // Marking runs on the UI thread, and only after errno 0, so a rejected batch
                    // stays local and is offered again on the next upload.
                    dbModel.setLocalDataUploaded();
                }
            }
        }
    }

    /**
     * 获取最近最大值Task
     */
    private class TopDataTask extends BaseAsyncTask {
        /**
         * Chooses the preference key in onPostExecute: 3 stores under pedo_top_data, and any other
         * value, such as the default 1, under riding_top_data.
         */
        private int device_id;
        private Context mContext;

        public TopDataTask(Context context, int device_id) {
            super(context);
            mContext = context;
            this.device_id = device_id;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            if (isCancelled()) {
                return null;
            }
            GetDataMaxRequest request = new GetDataMaxRequest();
            request.userid = UserInfo.getUserId(mContext);
            request.characterid = UserInfo.getCharacterId(mContext);
            request.device_id = device_id;

            // The reply goes straight to onPostExecute. This command sends no broadcast, so
            // readers pick up the result from shared preferences.
            return SportsDataAPI.getInstance().getDataMax(request);
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                GetDataMaxResult plansResult = (GetDataMaxResult) result;
                // A null reply or non-zero errno leaves any previously cached value in place.
                // Success overwrites it with the whole reply as Gson JSON.
                if (plansResult.errno == 0) {
                    Gson gson = new Gson();
                    if (device_id == 3) {
                        AppSharedPreferenceUtils.putString(mContext, "pedo_top_data", gson.toJson(plansResult));
                    } else {
                        AppSharedPreferenceUtils.putString(mContext, "riding_top_data", gson.toJson(plansResult));
                    }
                }
            }
        }
    }

//stop plan
    private class StopPlanTask extends BaseAsyncTask {
        private Context mContext;
        private DBModel dbModel;
        /**
         * The delivered intent, whose extras hold plan_index and the plan fields written by
         * doStopPlan.
         */
        private Intent intent;
        public StopPlanTask(Context context,Intent intent) {
            super(context);
            mContext = context;
            this.intent = intent;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dbModel = new DBModel(mContext);
        }
        @Override
        protected Object doInBackground(Void... arg0) {
            if (isCancelled()) {
                return null;
            }
            PlanResult result=null;
            try {
                 // The branches below compare this value with PlanIndex.getValue(), the same
                 // values doStopPlan wrote. 1 is used only if plan_index is absent.
                 int index = intent.getIntExtra("plan_index", 1);
                 // getExtras returns every extra, including _command and plan_index. The matching
                 // bundle2* converter rebuilds the plan from that bundle.
                 Bundle bundle = intent.getExtras();
                 if (index==PlanIndex.SLIMMING.getValue()){
                     PlanSlimming slimming = PlanChange.bundle2Slimming(bundle);
                     // states is set to 1 on the rebuilt plan before it is sent as an update.
                     // Every branch repeats this step for its own plan kind.
                     slimming.states=1;
                     result = PlanAPI.getInstance().updateSwimmingPlan(slimming);
                 }else if (index==PlanIndex.CHALLENGE.getValue()){
                     PlanChallenge challenge = PlanChange.bundle2Challenge(bundle);
                     challenge.states=1;
                     result = PlanAPI.getInstance().updateChallengePlan(challenge);
                 }else if (index==PlanIndex.KEEP.getValue()){
                     PlanKeep keep= PlanChange.bundle2Keep(bundle);
                     keep.states=1;
                     result = PlanAPI.getInstance().updateKeepPlan(keep);
                 }else if (index==PlanIndex.LEARNING.getValue()){
                     PlanLearning learning = PlanChange.bundle2Learning(bundle);
                     learning.states=1;
                     result = PlanAPI.getInstance().updateLearningPlan(learning);
                 }else if (index==PlanIndex.SHAPING.getValue()){
                     PlanShaping shaping= PlanChange.bundle2Shaping(bundle);
                     shaping.states=1;
                     result = PlanAPI.getInstance().updateShapingPlan(shaping);
                 }else if (index==PlanIndex.TALENT.getValue()){
                     PlanTalent talent = PlanChange.bundle2Talent(bundle);
                     talent.states=1;
                     result = PlanAPI.getInstance().updateTalentPlan(talent);
                 }
            } catch (Exception e) {
                // Any exception, including one thrown by a converter, is printed, and the task
                // returns whatever result held, null if the update call never finished.
                e.printStackTrace();
            }
            return result;
        }
        @Override
        protected void onPostExecute(Object result) {
            // The update result is neither stored nor broadcast, so callers of doStopPlan get no
            // notice of success or failure.
            super.onPostExecute(result);
        }
    }

//get lastest history plan
    private class LoadHistoryPlanTask extends BaseAsyncTask {
        private Context context;
        public LoadHistoryPlanTask(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            GetHistoryPlansRequest request = new GetHistoryPlansRequest();
            request.user_id = UserInfo.getUserId(context);
            request.character_id = UserInfo.getCharacterId(context);
            // Asks the server for the history plans of the user and character currently stored in
            // UserInfo.
            GetHistoryPlansResult result = PlanAPI.getInstance().getHistoryPlans(request);
            if (result != null) {
                Intent intent = new Intent();
                if (result.errno == 0) {
                    DBModel dbModel = new DBModel(mContext);
                    // On errno 0 the reply is written with putHistoryPlans before the broadcast is
                    // sent. A non-zero errno gives get_history_plan_fail, and a null reply gives
                    // no broadcast.
                    dbModel.putHistoryPlans(result);
                    intent.setAction("get_offline_data_done");
                }else{
                    intent.setAction("get_history_plan_fail");
                }
                mContext.sendBroadcast(intent);
            }
            return null;
        }
        /**
         * UI线程
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
        }
    }

    /**
     * get userpwd from email
     *get userpwd
     * Task
     */
    private class GetUserPwdTask extends BaseAsyncTask {
        private Context context;

        public GetUserPwdTask(Context context) {
            super(context);
            this.context = context;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            FindPwdRequest request = new FindPwdRequest();
            // The stored mail address fills both username and emailAddr, so the request depends
            // entirely on what UserInfo.getUserMail returns.
            request.username = UserInfo.getUserMail(context);
            request.emailAddr = UserInfo.getUserMail(context);
            BaseResult result = UserAPI.getInstance().getUserPwdFromEmail(request);
            return result;
        }
        /**
         * UI线程
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                Intent intent = new Intent();
                BaseResult result1 = (BaseResult) result;
                // errno 0 sends modify_pws_done. Otherwise modify_pws_fail is sent, with the
                // server's errmsg attached under the errmsg extra.
                if (result1.errno  ==0){
                    intent.setAction("modify_pws_done");
                }else{
                    intent.setAction("modify_pws_fail");
                    intent.putExtra("errmsg",result1.errmsg);
                }
                mContext.sendBroadcast(intent);
            }
        }
    }
    /**
     * 修改修改密码
     * Task
     */
    private class ModifyPWDTaskTask extends BaseAsyncTask {
        private Context mContext;
        private ModifyPassWordRequest request;

        //构造
        public ModifyPWDTaskTask(Context context, ModifyPassWordRequest request) {
            super(context);
            mContext = context;
            this.request = request;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : UserAPI.getInstance().modifyPwd(request);
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                ModifyPassWordResult response = (ModifyPassWordResult) result;
                Intent newIntent = new Intent();
                // Sends update_pws_succeed or update_pws_fail depending on errno. These differ
                // from the modify_pws_* actions of GetUserPwdTask, so receivers must listen for
                // the right pair.
                if (response.errno == 0)//成功
                {
                    newIntent.setAction("update_pws_succeed");
                } else {
                    newIntent.setAction("update_pws_fail");
                }
                mContext.sendBroadcast(newIntent);
            }
        }
    }

    /**
     * 修改修改信息
     * Task
     */
    private class UpdateUserInfoTask extends BaseAsyncTask {
        private Context mContext;
        private String name;
        private String birthday;
        private boolean isMale;
        /**
         * Whole numbers, produced when exeUpdate truncated the parsed floats.
         */
        private int height;
        private int weight;
        private String usersay;

        //构造
        public UpdateUserInfoTask(Context context, String name, boolean isMale, int height, int weight, String birthday, String usersay) {
            super(context);
            mContext = context;
            this.name = name;
            this.birthday = birthday;
            this.isMale = isMale;
            this.height = height;
            this.weight = weight;
            this.usersay = usersay;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            if (isCancelled()) {
                return null;
            }
            RoleUpdateRequest roleUpdateRequest = new RoleUpdateRequest();
            roleUpdateRequest.userId = UserInfo.getUserId(mContext);
            // The ids and avatar come from UserInfo, so the server record keeps the stored head
            // image. Only the name, body data, birthday and usersay come from the form.
            roleUpdateRequest.headId = UserInfo.getUserAvatar(mContext);
            roleUpdateRequest.characterId = UserInfo.getCharacterId(mContext);
            // The same display name fills both characterName and name.
            roleUpdateRequest.characterName = name;
            roleUpdateRequest.name = name;
            // caculateAge runs here on the background thread and saves the age to UserInfo before
            // the request goes out.
            roleUpdateRequest.age = caculateAge(birthday);
            roleUpdateRequest.height = height;
            roleUpdateRequest.weight = weight;
            roleUpdateRequest.birthday = birthday;
            roleUpdateRequest.usersay = usersay;
            // isMale true maps to sex 1 and false to 0, which matches UserLoginTask reading sex 1
            // back as true.
            if (isMale) {
                roleUpdateRequest.sex = 1;
            } else {
                roleUpdateRequest.sex = 0;
            }
            return UserAPI.getInstance().RoleEdit(roleUpdateRequest);
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                RoleUpdateResult roleUpdateResult = (RoleUpdateResult) result;
                Intent newIntent = new Intent();
                // Only the broadcast reports the outcome. Apart from the age, no local UserInfo
                // field is changed here, even on success.
                if (roleUpdateResult.errno == 0)//成功
                {
                    newIntent.setAction("update_user_info_succeed");
                } else {
                    newIntent.setAction("update_user_info_fail");
                }
                mContext.sendBroadcast(newIntent);
            }
        }
    }

    /**
     * 百度登陆
     * Task
     */
    private class LoginTaskForBaidu extends BaseAsyncTask {
        private Context context;
        private String uid;
        private String accessToken;

        public LoginTaskForBaidu(Context context, String uid, String accessToken) {
            super(context);
            this.context = context;
            this.uid = uid;
            this.accessToken = accessToken;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }
            BaiduLoginRequest request = new BaiduLoginRequest();
            request.baiduId = uid;
            request.accessToken = accessToken;
            // The uid is sent as baiduId together with the token. The app keeps the reply's
            // userId, email and character.
            BaiduLoginResult result = UserAPI.getInstance().phoneLoginFromBaidu(request);
            return result;
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                Intent newIntent = new Intent();
                BaiduLoginResult baiduLoginResult = (BaiduLoginResult) result;
                if (baiduLoginResult.errno == 0) {
                    //登录成功新增字段响应
                    newIntent.putExtra("userlogin", baiduLoginResult.character.userlogin);
                    newIntent.setAction("login_succeed");
                    Role user = baiduLoginResult.character;
                    UserInfo.setUserId(context, baiduLoginResult.userId);
                    UserInfo.setCharacterId(context, user.characterId);
                    UserInfo.setUserAvatar(context, user.headId);
                    // sex 0 stores false and any other value stores true, whereas UserLoginTask
                    // stores true only for sex 1.
                    if (user.sex == 0) {
                        UserInfo.setUserGender(context, false);
                    } else {
                        UserInfo.setUserGender(context, true);
                    }
                    // The nick prefers name, then characterName. When both are null or empty, the
                    // previously stored nick is left unchanged.
                    if (user.name != null && user.name.length() > 0) {
                        UserInfo.setUserNick(context, user.name);
                    } else if (user.characterName != null && user.characterName.length() > 0) {
                        UserInfo.setUserNick(context, user.characterName);
                    }
                    UserInfo.setUserHeight(context, user.height);
                    UserInfo.setUserWeight(context, user.weight);
                    UserInfo.setUserBirthday(context, user.birthday);
                    UserInfo.setUserMail(context, baiduLoginResult.email);
                    UserInfo.setUserDeclaration(context, user.usersay);
                    UserInfo.setUserJoinDate(mContext,user.createtime);
                } else {
                    newIntent.setAction("login_fail");
                }
                // The broadcast leaves after every profile field is saved, so a login_succeed
                // receiver can read them from UserInfo at once.
                mContext.sendBroadcast(newIntent);
            }
        }
    }

    /**
     * 用户登陆 Task
     */
    private class UserLoginTask extends BaseAsyncTask {
        private UserLoginRequest request;
        private Context mContext;


        //构造
        public UserLoginTask(Context context, String email, String password) {
            super(context);
            mContext = context;
            // The request is built in the constructor on the main thread; doInBackground only
            // sends it.
            request = new UserLoginRequest();
            request.email = email;
            request.password = password;

        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : UserAPI.getInstance().phoneLogin(request);
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                UserLoginResult response = (UserLoginResult) result;
                Intent newIntent = new Intent();
                if (response.errno == 0) {
                    newIntent.setAction("login_succeed");
                    //登录成功新增字段响应
                    newIntent.putExtra("userlogin", response.character.userlogin);
                    UserInfo.setUserId(mContext, response.userId);
                    UserInfo.setCharacterId(mContext, response.character.characterId);
                    if (response.character.name != null && response.character.name.length() > 0) {
                        UserInfo.setUserNick(mContext, response.character.name);
                    } else if (response.character.characterName != null && response.character.characterName.length() > 0) {
                        UserInfo.setUserNick(mContext, response.character.characterName);
                    }
                    // This path stores no avatar, while LoginTaskForBaidu saves headId.
                    UserInfo.setUserMail(mContext, response.email);
                    UserInfo.setUserHeight(mContext, response.character.height);
                    UserInfo.setUserWeight(mContext, response.character.weight);
                    UserInfo.setUserBirthday(mContext, response.character.birthday);
                    // Only sex 1 maps to true; any other value stores false.
                    UserInfo.setUserGender(mContext, response.character.sex == 1 ? true : false);
                    UserInfo.setUserDeclaration(mContext, response.character.usersay);
                    UserInfo.setUserJoinDate(mContext, response.character.createtime);
                } else {
                    newIntent.setAction("login_fail");
                }
                mContext.sendBroadcast(newIntent);
            }
        }
    }

    /**
     * 注册Task
     */
    private class UserRegisterTask extends BaseAsyncTask {
        private UserCreateRequest request;
        private Context mContext;

        public UserRegisterTask(Context context, UserCreateRequest request) {
            super(context);
            mContext = context;
            this.request = request;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : UserAPI.getInstance().createPhoneUser(request);
        }

        /**
         * UI线程
         *
         * @param result
         */
        @Override
        protected void onPostExecute(Object result) {
            if (result != null) {
                UserCreateResult response = (UserCreateResult) result;
                Intent newIntent = new Intent();
                if (response.errno == 0)//成功
                {
                    // Only the new user id is stored. The other profile fields in UserInfo keep
                    // their previous values.
                    UserInfo.setUserId(mContext, response.userId);
                    newIntent.setAction("update_register_succeed");
                } else {
                    newIntent.setAction("update_register_fail");
                }
                mContext.sendBroadcast(newIntent);
            }
        }
    }

    /**
     * 检查更新Task
     */
    private class CheckUpdateTask extends BaseAsyncTask {
        private Context mContext;

        public CheckUpdateTask(Context context) {
            super(context);
            mContext = context;
        }

        /**
         * 后台线程
         *
         * @return
         */
        @Override
        protected Object doInBackground(Void... arg0) {
            // The installed version code is sent to checkForPhone, and onPostExecute compares the
            // reply against the same code again.
            return isCancelled() ? null : CheckUpdate.getInstance().checkForPhone(AppUtil.getAppVersionCode(mContext));
        }

        /**
         * UI线程
         *
         * @param stringObjectMap
         */
        @Override
        protected void onPostExecute(Object stringObjectMap) {
            super.onPostExecute(stringObjectMap);

            // update_new is the default action, so a null reply or a server version that is not
            // newer still produces a broadcast.
            Intent intent = new Intent();
            intent.setAction("update_new");

            if (stringObjectMap != null) {

                CheckUpdateResult checkUpdateResult = (CheckUpdateResult) stringObjectMap;

                // Example: installed code 12 and server code 13 give update_load with the url; a
                // server code of 12 keeps update_new.
                if (checkUpdateResult != null && checkUpdateResult.versionCode > AppUtil.getAppVersionCode(mContext)) {
                    intent.setAction("update_load");
                    intent.putExtra("url", checkUpdateResult.url);
                }
            }

            mContext.sendBroadcast(intent);
        }
    }

    /**
     * Sends the slimming plan built by exeCreateSwimmingPlan. On errno 0 it broadcasts update_plan
     * and saves the plan the server returned, not the request object, through DBModel.updatePlan
     * under PlanIndex.SLIMMING. A null reply or non-zero errno produces neither a broadcast nor a
     * save.
     */
    private class CreateSwimmingTask extends BaseAsyncTask {

        private Context mContext;
        private PlanSlimming slimming;

        public CreateSwimmingTask(Context context, PlanSlimming slimming) {
            super(context);
            mContext = context;
            this.slimming = slimming;
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : PlanAPI.getInstance().createSwimmingPlan(slimming);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                PlanResult planResult = (PlanResult) result;
                if (planResult.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("update_plan");
                    mContext.sendBroadcast(intent);

                    // GetPlansResult serves only as a holder. The value saved is
                    // planResult.slimming as returned, after the broadcast has been sent, within
                    // this single UI-thread call.
                    GetPlansResult Result = new GetPlansResult();
                    Result.slimming = planResult.slimming;
                    DBModel dbModel = new DBModel(mContext);
                    dbModel.updatePlan(PlanIndex.SLIMMING, Result.slimming);

                }
            }
        }
    }

    /**
     * Same flow as CreateSwimmingTask for challenge plans, saving planResult.challenge under
     * PlanIndex.CHALLENGE only when errno is 0.
     */
    private class CreateChallengeTask extends BaseAsyncTask {

        private Context mContext;
        private PlanChallenge challenge;

        public CreateChallengeTask(Context context, PlanChallenge challenge) {
            super(context);
            mContext = context;
            this.challenge = challenge;
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : PlanAPI.getInstance().createChallengePlan(challenge);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                PlanResult planResult = (PlanResult) result;
                if (planResult.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("update_plan");
                    mContext.sendBroadcast(intent);
                    GetPlansResult Result = new GetPlansResult();
                    Result.challenge = planResult.challenge;
                    DBModel dbModel = new DBModel(mContext);
                    dbModel.updatePlan(PlanIndex.CHALLENGE, Result.challenge);
                }
            }
        }
    }

    /**
     * Same flow as CreateSwimmingTask for keep plans, saving planResult.keep under PlanIndex.KEEP
     * only when errno is 0.
     */
    private class CreateKeepTask extends BaseAsyncTask {

        private Context mContext;
        private PlanKeep keep;

        public CreateKeepTask(Context context, PlanKeep keep) {
            super(context);
            mContext = context;
            this.keep = keep;
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : PlanAPI.getInstance().createKeepPlan(keep);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                PlanResult planResult = (PlanResult) result;
                if (planResult.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("update_plan");
                    mContext.sendBroadcast(intent);

                    GetPlansResult Result = new GetPlansResult();
                    Result.keep = planResult.keep;
                    DBModel dbModel = new DBModel(mContext);
                    dbModel.updatePlan(PlanIndex.KEEP, Result.keep);
                }
            }
        }
    }

    /**
     * Same flow as CreateSwimmingTask for learning plans, saving planResult.learning under
     * PlanIndex.LEARNING only when errno is 0.
     */
    private class CreateLearningTask extends BaseAsyncTask {

        private Context mContext;
        private PlanLearning learning;

        public CreateLearningTask(Context context, PlanLearning learning) {
            super(context);
            mContext = context;
            this.learning = learning;
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : PlanAPI.getInstance().createLearningPlan(learning);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                PlanResult planResult = (PlanResult) result;
                if (planResult.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("update_plan");
                    mContext.sendBroadcast(intent);
                    GetPlansResult Result = new GetPlansResult();
                    Result.learning = planResult.learning;
                    DBModel dbModel = new DBModel(mContext);
                    dbModel.updatePlan(PlanIndex.LEARNING, Result.learning);
                }
            }
        }
    }

    /**
     * Same flow as CreateSwimmingTask for shaping plans, saving planResult.shaping under
     * PlanIndex.SHAPING only when errno is 0.
     */
    private class CreateShapingTask extends BaseAsyncTask {

        private Context mContext;
        private PlanShaping shaping;

        public CreateShapingTask(Context context, PlanShaping learning) {
            super(context);
            mContext = context;
            this.shaping = learning;
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : PlanAPI.getInstance().createShapingPlan(shaping);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                PlanResult planResult = (PlanResult) result;
                if (planResult.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("update_plan");
                    mContext.sendBroadcast(intent);

                    GetPlansResult Result = new GetPlansResult();
                    Result.shaping = planResult.shaping;
                    DBModel dbModel = new DBModel(mContext);
                    dbModel.updatePlan(PlanIndex.SHAPING, Result.shaping);
                }
            }
        }
    }

    /**
     * Same flow as CreateSwimmingTask for talent plans, saving planResult.talent under
     * PlanIndex.TALENT only when errno is 0.
     */
    private class CreateTalentTask extends BaseAsyncTask {

        private Context mContext;
        private PlanTalent talent;

        public CreateTalentTask(Context context, PlanTalent talent) {
            super(context);
            mContext = context;
            this.talent = talent;
        }

        @Override
        protected Object doInBackground(Void... arg0) {
            return isCancelled() ? null : PlanAPI.getInstance().createTalentPlan(talent);
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (result != null) {
                PlanResult planResult = (PlanResult) result;
                if (planResult.errno == 0) {
                    Intent intent = new Intent();
                    intent.setAction("update_plan");
                    mContext.sendBroadcast(intent);

                    GetPlansResult Result = new GetPlansResult();
                    Result.talent = planResult.talent;
                    DBModel dbModel = new DBModel(mContext);
                    dbModel.updatePlan(PlanIndex.TALENT, Result.talent);
                }
            }
        }
    }
}
