/*
 * Tracks a fixed sequence of workout goals for one sport session. init must run first: it builds
 * the task list, with six tasks for sport type 4, five for type 2 and none for any other type. The
 * caller passes live distance, calorie and time readings to isSeccuss for the task from
 * getCurrentTask. A met goal advances sportTaskIndex, and startTask reports whether tasks remain.
 * showFloatingView shows a view with a flicker animation and hides it after ten seconds unless
 * stop() was called.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.lanbefen.riding.activity.sportactivity.livesport.bean.SportTaskFactory;
import cn.lanbefen.riding.utils.AnimationHelper;

import java.util.ArrayList;
import java.util.List;

public class SportTaskMannager {
    private static final  String   TAG="SportTaskMannager";
    private List<SportTaskFactory.SportTask> mSportTaskList;
    private int sportType;
    private  int sportTaskIndex;
    private double currentInstance;
    private int  currentTime;
    private int currentSpeed, currentCalorie;
    private ArrayList<SportTaskFactory.SportTask> mRunTaskList;
    private SportTaskWatch mSportTaskWatch;
    private AnimationHelper mAnimationHelper;
    private boolean isStop;
    public void setSportTaskWatch(SportTaskWatch mSportTaskWatch) {
        this.mSportTaskWatch = mSportTaskWatch;
    }


    public void stop(){
          isStop=true;
    }
    /**
     * Only one goal kind is checked, in this order: time, then calorie, then distance. A task with
     * a positive time ignores its calorie and distance. Time goals are multiplied by 60 before the
     * comparison, e.g. a task time of 5 is met once time reaches 300.
     */
    public boolean isSeccuss(double dis,double calorie,double time,SportTaskFactory.SportTask task){
        if(task.getTime()>0f){
            if(task.getTime()*60-time<=0f){
                nextTask();
                Log.i(TAG, "isSeccuss: time"+time);
                return true;
            }
        }else if(task.getCalorie()>0){
            if(task.getCalorie()-calorie<=0f){
                nextTask();
                Log.i(TAG, "isSeccuss: task"+task.toString());
                return true;
            }
        }
        else if(task.getDis()>0){
            if(task.getDis()-dis<=0f){
                nextTask();
                Log.i(TAG, "isSeccuss: Dis"+dis);
                return true;
            }
        }
        return false;
    }

    /**
     * The index is capped at the list size, so after the last task it equals size() and startTask
     * returns false.
     */
    public void nextTask(){
        if(sportTaskIndex<mSportTaskList.size())
            sportTaskIndex++;
    }

    /**
     * Valid only while startTask() returns true; once the index equals the list size, get throws
     * IndexOutOfBoundsException.
     */
    public SportTaskFactory.SportTask getCurrentTask(){
        return mSportTaskList.get(sportTaskIndex);

    }



    public   void  init(Activity activity,int sportType){
        mSportTaskList=new ArrayList<>();
        mAnimationHelper=new AnimationHelper(activity);
        this.sportType=sportType;
        mSportTaskList.clear();
        // Each getInstance call passes a number and the sport type; SportTaskFactory decides what
        // the number measures.
        if(this.sportType==4){
            mSportTaskList.add(SportTaskFactory.getInstance(15,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(20,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(25,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(30,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(35,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(40,this.sportType));

        }else  if(this.sportType==2){
            mSportTaskList.add(SportTaskFactory.getInstance(3,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(5,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(8,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(10,this.sportType));
            mSportTaskList.add(SportTaskFactory.getInstance(12,this.sportType));
        }
    }

    public void showFloatingView(final View v){
        v.setVisibility(View.VISIBLE);
        mAnimationHelper.flickerAnimation(v);
        // A Handler built with no arguments binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the UI thread.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After stop() the view is left visible.
                if(isStop){

                }else{
                    v.setVisibility(View.INVISIBLE);
                }

            }
        },10000);
    }

    public boolean startTask(){
      return sportTaskIndex<mSportTaskList.size();
    }


}
