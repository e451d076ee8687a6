/*
 * Lists daily tasks, each row showing the task name and a completed or uncompleted icon; setData
 * replaces the list and refreshes every row.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.DayTask;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TaskRVAdapter extends RecyclerView.Adapter<TaskViewHolder> {

    private Context mContext;
    private List<DayTask> mTaskList;
    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops any layout params declared on the row's root element.
        View view = View.inflate(mContext, R.layout.task_item,null);
        return  new TaskViewHolder(view);
    }

    public TaskRVAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public void setData(List<DayTask> data){
        this.mTaskList = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
        // Only isFinish 0 counts as unfinished; any other value shows the completed icon.
        if(mTaskList.get(position).isFinish == 0){
                Picasso.with(mContext).load(R.drawable.iv_uncompelet_task).into(holder.iv_finish);
        }else{
                Picasso.with(mContext).load(R.drawable.iv_compelet_task).into(holder.iv_finish);
        }
        holder.tvTask.setText(mTaskList.get(position).taskName);

    }
    @Override
    public int getItemCount() {
        return mTaskList == null? 0:mTaskList.size();
    }
}
