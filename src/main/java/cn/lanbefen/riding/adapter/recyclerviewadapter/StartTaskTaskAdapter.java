/*
 * Shows a list of ride tasks and marks finished ones with a yellow star and yellow text, while the
 * hosting screen reports live readings through setLight. When a reading meets a task's target,
 * notifyDataChanged sets that task's isFinish to 1, rebinds the whole list and posts the finish to
 * the server. The task list is shared state: setData replaces it, onBindViewHolder and getFinish
 * read it, and setLight changes its elements in place. getData returns that same list, so changes
 * made through it appear on the next rebind.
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

public class StartTaskTaskAdapter extends RecyclerView.Adapter<StartTaskTaskAdapter.StartTaskTaskHolder> {
    private Context context;

    private List<Tasks> data;

    public StartTaskTaskAdapter(Context context) {
        this.context = context;
    }

    /**
     * Inflates against parent without attaching, so the row takes its layout params from the
     * RecyclerView, which adds the view itself.
     */
    @Override
    public StartTaskTaskHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StartTaskTaskHolder(LayoutInflater.from(context).inflate(R.layout.item_starttask_task, parent, false));
    }

    @Override
    public void onBindViewHolder(StartTaskTaskHolder holder, int position) {
        Tasks tasks = data.get(position);
        // A finished row gets the star and yellow text. Otherwise any pending star load is
        // cancelled first, so a late Picasso result cannot land on a recycled row, and then the
        // layout's own icon and colours saved in the holder are restored.
        if (tasks.isFinish==1){
            Picasso.with(context).load(R.drawable.star_yellow).into(holder.iv_item_starttask_isfinish);
            holder.tv_item_starttask_taskname.setTextColor(context.getResources().getColor(R.color.colorYellow));
        }else {
            Picasso.with(context).cancelRequest(holder.iv_item_starttask_isfinish);
            holder.iv_item_starttask_isfinish.setImageDrawable(holder.defaultIcon);
            holder.tv_item_starttask_taskname.setTextColor(holder.defaultTextColors);
        }
        // The label is taskName plus a comparison word, the value and a unit; for example, type 1
        // with name X and value 30 gives X超过30km/h. Type 5 appends the value and 个 with no
        // comparison word, and any other type leaves the text as it was.
        switch (tasks.taskType){
            case 1:holder.tv_item_starttask_taskname.setText(tasks.taskName+"超过"+tasks.value+"km/h");
                break;
            case 2:holder.tv_item_starttask_taskname.setText(tasks.taskName+"少于"+tasks.value+"min");
                break;
            case 3:holder.tv_item_starttask_taskname.setText(tasks.taskName+"超过"+tasks.value+"kcal");
                break;
            case 4:holder.tv_item_starttask_taskname.setText(tasks.taskName+"超过"+tasks.value+"km/h");
                break;
            case 5:holder.tv_item_starttask_taskname.setText(tasks.taskName+tasks.value+"个");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so no binding happens before setData.
        return data==null?0:data.size();
    }

    /**
     * Acts only on the first task whose taskType equals type.getValue() and then returns, so later
     * tasks of the same type are not checked. currentSpeed is the reading compared against the
     * parsed target whatever the task type. Example: symbol >= with value 20 and currentSpeed 22.5
     * passes, and the task is marked finished. A symbol other than >=, == or <= matches nothing,
     * and value must parse as a float or parseFloat throws.
     */
    public void setLight(StartTaskActivity.TaskType type, float currentSpeed, float currentRunTime, float currentTime){
        if (data!=null){
            int size = data.size();
            for (int i = 0;i<size;i++){
                Tasks tasks = data.get(i);
                if (tasks.taskType==type.getValue()){
                    // A task whose name contains 总 or equals 平均速度 is judged only once currentTime
                    // has reached currentRunTime; any other task is judged on every call.
                    if (tasks.taskName.contains("总") || tasks.taskName.equals("平均速度")){
                        if (currentTime>=currentRunTime){
                            if (tasks.isFinish == 0){
                                String symbol = tasks.symbol;
                                if (symbol.equals(">=")){
                                    if (currentSpeed>=Float.parseFloat(tasks.value)){
                                        notifyDataChanged(tasks);
                                    }
                                }else if (symbol.equals("==")){
                                    if (currentSpeed==Float.parseFloat(tasks.value)){
                                        notifyDataChanged(tasks);
                                    }
                                }else if (symbol.equals("<=")){
                                    if (currentSpeed<=Float.parseFloat(tasks.value)){
                                        notifyDataChanged(tasks);
                                    }
                                }
                            }else if (tasks.isFinish==1){
                                // A task that is already finished goes through notifyDataChanged
                                // again, so each matching call rebinds the list and sends another
                                // upload.
                                notifyDataChanged(tasks);
                            }
                        }
                    }else {
                        if (tasks.isFinish == 0){
                            String symbol = tasks.symbol;
                            if (symbol.equals(">=")){
                                if (currentSpeed>=Float.parseFloat(tasks.value)){
                                    notifyDataChanged(tasks);
                                }
                            }else if (symbol.equals("==")){
                                if (currentSpeed==Float.parseFloat(tasks.value)){
                                    notifyDataChanged(tasks);
                                }
                            }else if (symbol.equals("<=")){
                                if (currentSpeed<=Float.parseFloat(tasks.value)){
                                    notifyDataChanged(tasks);
                                }
                            }
                        }else if (tasks.isFinish==1){
                            notifyDataChanged(tasks);
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Takes a raw List, so every element must be a Tasks or binding fails with a
     * ClassCastException.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }
    /**
     * isFinish is set before the rebind so that onBindViewHolder already sees the task as
     * finished; the upload comes after.
     */
    private void notifyDataChanged(Tasks tasks){
        tasks.isFinish = 1;
        notifyDataSetChanged();
        uploadMapTask(tasks);
    }
    public List<Tasks> getData(){
        return data;
    }
    /**
     * Counts tasks whose isFinish is exactly 1, giving 0 when there is no data.
     */
    public int getFinish(){
        int finish = 0;
        if (data!=null){
            for (Tasks tasks :data) {
                if (tasks.isFinish==1){
                    finish++;
                }
            }
        }
        return finish;
    }

    /**
     * Sends the current user's characterId with the task's mapTaskId and isFinish 1. Both
     * callbacks are empty, so the result is ignored and isFinish stays 1 locally either way.
     */
    private void uploadMapTask(Tasks tasks){
        MapTaskUploadRequest mapTaskUploadRequest = new MapTaskUploadRequest();
        mapTaskUploadRequest.characterId = UserUtils.getUser(context).character.characterId;
        mapTaskUploadRequest.isFinish = 1;
        mapTaskUploadRequest.mapTaskId = tasks.mapTaskId;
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
      * Captures the icon and text colours right after inflation, before any binding changes them,
      * so unfinished rows can be reset to the layout defaults.
      */
     class StartTaskTaskHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_starttask_taskname;
        private ImageView iv_item_starttask_isfinish;
        private Drawable defaultIcon;
        private ColorStateList defaultTextColors;
        public StartTaskTaskHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_starttask_isfinish = (ImageView) itemView.findViewById(R.id.iv_item_starttask_isfinish);
            tv_item_starttask_taskname = (TextView) itemView.findViewById(R.id.tv_item_starttask_taskname);
            defaultIcon = iv_item_starttask_isfinish.getDrawable();
            defaultTextColors = tv_item_starttask_taskname.getTextColors();
        }
    }
}
