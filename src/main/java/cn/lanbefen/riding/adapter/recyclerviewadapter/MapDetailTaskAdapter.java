/*
 * Lists the tasks for a map, each row built from the task name, its value and a unit chosen by
 * taskType, plus a finish state shown through an icon, an add-value icon and a text colour. When
 * the holder is created, it records the layout's own drawable, visibility and colours. An
 * unfinished task overrides those three and a finished one restores them, so a recycled holder
 * that changes state never keeps the other state's look. setData replaces the list and redraws.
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
import cn.lanbefen.riding.net.bean.Tasks;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MapDetailTaskAdapter extends RecyclerView.Adapter<MapDetailTaskAdapter.MapDetailTaskHolder> {
    private Context context;

    private List<Tasks> data;

    public MapDetailTaskAdapter(Context context) {
        this.context=context;
    }


    @Override
    public MapDetailTaskHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_mapdet_task,parent,false);
        return new MapDetailTaskHolder(view);
    }

    @Override
    public void onBindViewHolder( MapDetailTaskHolder holder, int position) {
        Tasks task = data.get(position);
        // isFinish 0 is the unfinished case; any other value takes the finished branch.
        if (task.isFinish == 0) {
            Picasso.with(context).load(R.drawable.iv_uncompelet_task).fit().into(holder.iv_item_mapdettask_isfinish);
            holder.iv_item_mapdet_addvalue.setVisibility(View.GONE);
            holder.tv_item_mapdet_taskname.setTextColor(context.getResources().getColor(R.color.colorTextBlack));
        } else {
            // Cancelling first stops an earlier unfinished-icon load from landing on this recycled
            // view after the default drawable is put back.
            Picasso.with(context).cancelRequest(holder.iv_item_mapdettask_isfinish);
            holder.iv_item_mapdettask_isfinish.setImageDrawable(holder.defaultIsFinishDrawable);
            holder.iv_item_mapdet_addvalue.setVisibility(holder.defaultAddValueVisibility);
            holder.tv_item_mapdet_taskname.setTextColor(holder.defaultTaskNameColors);
        }
        // Types 1 and 4 give the same km/h text, type 2 uses min, type 3 uses kcal and type 5
        // appends a count. For example, type 2 with value 30 shows the name, a word and "30min". A
        // type outside 1 to 5 sets no text, so a recycled row keeps the previous task's text.
        switch (task.taskType) {
            case 1:
                holder.tv_item_mapdet_taskname.setText(task.taskName + "超过" + task.value + "km/h");
                break;
            case 2:
                holder.tv_item_mapdet_taskname.setText(task.taskName + "少于" + task.value + "min");
                break;
            case 3:
                holder.tv_item_mapdet_taskname.setText(task.taskName + "超过" + task.value + "kcal");
                break;
            case 4:
                holder.tv_item_mapdet_taskname.setText(task.taskName + "超过" + task.value + "km/h");
                break;
            case 5:
                holder.tv_item_mapdet_taskname.setText(task.taskName + task.value+"个");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Raw List; its elements are cast to Tasks when bound.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MapDetailTaskHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_mapdettask_isfinish;
        TextView tv_item_mapdet_taskname;
        ImageView iv_item_mapdet_addvalue;
        Drawable defaultIsFinishDrawable;
        int defaultAddValueVisibility;
        ColorStateList defaultTaskNameColors;

        public MapDetailTaskHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_mapdettask_isfinish = (ImageView) itemView.findViewById(R.id.iv_item_mapdettask_isfinish);
            tv_item_mapdet_taskname = (TextView) itemView.findViewById(R.id.tv_item_mapdet_taskname);
            iv_item_mapdet_addvalue = (ImageView) itemView.findViewById(R.id.iv_item_mapdet_addvalue);
            // Read right after inflation, before any bind changes these views, so they hold the
            // layout's defaults that the finished branch restores.
            defaultIsFinishDrawable = iv_item_mapdettask_isfinish.getDrawable();
            defaultAddValueVisibility = iv_item_mapdet_addvalue.getVisibility();
            defaultTaskNameColors = tv_item_mapdet_taskname.getTextColors();
        }
    }
}
