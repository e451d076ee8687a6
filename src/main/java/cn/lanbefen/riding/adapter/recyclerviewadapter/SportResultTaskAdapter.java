/*
 * Shows the tasks of a session: finished tasks get a star, and each label is built from the task's
 * name, value and a unit chosen by type. setLight takes live readings. It finds the first task of
 * the given type and tests the reading against that task's threshold with the task's comparison
 * symbol. On a match it marks the task finished, redraws the list and reports it through
 * APIModel.mapTaskUpload. getFinish counts the finished tasks.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.StartTaskActivity;
import cn.lanbefen.riding.net.APIModel;
import cn.lanbefen.riding.net.bean.MapTaskUploadRequest;
import cn.lanbefen.riding.net.bean.MapTaskUploadResult;
import cn.lanbefen.riding.net.bean.Tasks;
import cn.lanbefen.riding.utils.UserUtils;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 运动结果中的任务完成情况
 */
public class SportResultTaskAdapter extends RecyclerView.Adapter<SportResultTaskAdapter.SportResultTaskHolder> {
    private Context context;
    /**
     * The list is held by reference. setLight and notifyDataChanged change isFinish on these same
     * objects, so the caller's list and getData both see the updates.
     */
    private List<Tasks> data;

    public SportResultTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SportResultTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SportResultTaskHolder(LayoutInflater.from(context).inflate(R.layout.item_sportresult_task, parent, false));
    }

    public List<Tasks> getData(){
        return data;
    }
    @Override
    public void onBindViewHolder(SportResultTaskHolder holder, int position) {
        Tasks tasks = data.get(position);
        // Unfinished rows get back the drawable and text colours captured when the holder was
        // created, because a recycled row may have shown a finished task.
        if (tasks.isFinish == 1) {
            Picasso.with(context).load(R.drawable.star_yellow).into(holder.iv_item_sportresult_isfinish);
            holder.tv_item_sportresult_taskname.setTextColor(context.getResources().getColor(R.color.colorYellow));
        } else {
            Picasso.with(context).cancelRequest(holder.iv_item_sportresult_isfinish);
            holder.iv_item_sportresult_isfinish.setImageDrawable(holder.defaultIsFinishDrawable);
            holder.tv_item_sportresult_taskname.setTextColor(holder.defaultTaskNameColors);
        }
        // Types 1 and 4 both use km/h, and type 5 appends 个 with no comparison word. Any other
        // type leaves the text unchanged.
        switch (tasks.taskType) {
            case 1:
                holder.tv_item_sportresult_taskname.setText(tasks.taskName + "超过" + tasks.value + "km/h");
                break;
            case 2:
                holder.tv_item_sportresult_taskname.setText(tasks.taskName + "少于" + tasks.value + "min");
                break;
            case 3:
                holder.tv_item_sportresult_taskname.setText(tasks.taskName + "超过" + tasks.value + "kcal");
                break;
            case 4:
                holder.tv_item_sportresult_taskname.setText(tasks.taskName + "超过" + tasks.value + "km/h");
                break;
            case 5:
                holder.tv_item_sportresult_taskname.setText(tasks.taskName + tasks.value + "个");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only the first task whose taskType matches is examined, and the method returns after it even
     * if later tasks share the type. start and end matter only for tasks whose name contains 总 or
     * equals 平均速度; those are skipped while end is below start.
     */
    public void setLight(StartTaskActivity.TaskType taskType, final float time, final float start, final float end) {
        if (data != null) {
            int itemCount = data.size();
            for (int i = 0; i < itemCount; i++) {
                Tasks tasks = data.get(i);
                if (tasks.taskType == taskType.getValue()) {
                    if (tasks.taskName.contains("总") || tasks.taskName.equals("平均速度")) {
                        if (end < start) {
                            return;
                        }
                    }
                    if (tasks.isFinish == 0) {
                        if (tasks.symbol.equals(">=")) {
                            // value is parsed on every check, and a non-numeric string throws
                            // NumberFormatException. E.g. symbol >= with value 20 finishes once
                            // time reaches 20.0. Any symbol other than these three leaves the task
                            // unfinished.
                            if (time >= Float.parseFloat(tasks.value)) {
                                notifyDataChanged(tasks);
                            }
                        } else if (tasks.symbol.equals("==")) {
                            if (time == Float.parseFloat(tasks.value)) {
                                notifyDataChanged(tasks);
                            }
                        } else if (tasks.symbol.equals("<=")) {
                            if (time <= Float.parseFloat(tasks.value)) {
                                notifyDataChanged(tasks);
                            }
                        }

                    } else if (tasks.isFinish == 1) {
                        notifyDataChanged(tasks);
                    }
                    return;
                }
            }
        }
    }

    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The flag is set before redrawing so onBindViewHolder shows the star, then the task is
     * reported. The flag stays set whatever the upload returns.
     */
    private void notifyDataChanged(Tasks tasks) {
        tasks.isFinish = 1;
        notifyDataSetChanged();
        uploadMapTask(tasks);
    }

    private void uploadMapTask(Tasks tasks) {
        MapTaskUploadRequest mapTaskUploadRequest = new MapTaskUploadRequest();

        // A stored user with a character is needed, or this chain of dereferences fails. The
        // request always reports the task as finished.
        mapTaskUploadRequest.characterId = UserUtils.getUser(context).character.characterId;
        mapTaskUploadRequest.isFinish = 1;
        mapTaskUploadRequest.mapTaskId = tasks.mapTaskId;
        // Both callbacks are empty, so the upload's outcome is neither checked nor retried.
        APIModel.mapTaskUpload(mapTaskUploadRequest, new Callback<MapTaskUploadResult>() {

            @Override
            public void onResponse(Response<MapTaskUploadResult> response, Retrofit retrofit) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Only isFinish equal to 1 is counted; a null list gives 0.
     */
    public int getFinish() {
        int count = 0;
        if (data != null) {
            for (Tasks tasks : data) {
                if (tasks.isFinish == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    class SportResultTaskHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_sportresult_isfinish;
        TextView tv_item_sportresult_taskname;
        Drawable defaultIsFinishDrawable;
        ColorStateList defaultTaskNameColors;

        public SportResultTaskHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_sportresult_isfinish = itemView.findViewById(R.id.iv_item_sportresult_isfinish);
            tv_item_sportresult_taskname = itemView.findViewById(R.id.tv_item_sportresult_taskname);
            defaultIsFinishDrawable = iv_item_sportresult_isfinish.getDrawable();
            defaultTaskNameColors = tv_item_sportresult_taskname.getTextColors();
        }
    }
}
