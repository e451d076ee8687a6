/*
 * Holds the finish icon and task-name text of a task row, looked up once by id so TaskRVAdapter
 * can rebind without searching the view tree again.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;

public class TaskViewHolder extends RecyclerView.ViewHolder {

    public ImageView iv_finish;
    public TextView tvTask;

    public TaskViewHolder(View itemView) {
        super(itemView);
        iv_finish = (ImageView)itemView.findViewById(R.id.iv_finish);
        tvTask = (TextView)itemView.findViewById(R.id.tv_task);
    }
}
