/*
 * Shows a RecyclerView list of activities that have not ended. setActive replaces the backing list
 * with only those items whose NumberUtil end countdown is not "已结束", then refreshes the whole
 * list. onBindViewHolder loads the cover with Picasso and chooses between an ended label, a
 * countdown to the end and a countdown to the start by comparing NumberUtil countdown strings
 * taken at the current time. Tapping a row sends that item as Gson JSON to ActiveDetailsActivity.
 * The list starts empty, so getItemCount returns 0 until setActive is called.
 */
package cn.lanbefen.riding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.ActiveDetailsActivity;
import cn.lanbefen.riding.net.bean.ActivitiesItemBean2;
import cn.lanbefen.riding.utils.NumberUtil;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActiveListAdapter extends RecyclerView.Adapter<ActiveListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Created in the constructor and only cleared and refilled by setActive, so it is not null
     * here.
     */
    private CopyOnWriteArrayList<ActivitiesItemBean2> active;

    public ActiveListAdapter(Context context) {
        this.context = context;
        active = new CopyOnWriteArrayList<>();
    }

    public void setActive(List<ActivitiesItemBean2> itemBean2s) {
        // Clearing first makes each call a full replacement rather than an append; an empty input
        // leaves the adapter with no rows.
        active.clear();
        for (ActivitiesItemBean2 itemBean2 : itemBean2s) {
            // If endCountDownTime throws ParseException, the add is skipped, so an item with an
            // unparsable end time is left out of the list.
            try {
                if (!NumberUtil.endCountDownTime(System.currentTimeMillis(), itemBean2.endTime)
                        .equals("已结束")) {
                    active.add(itemBean2);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A full refresh is used because any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.fragment_active_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Picasso
                .with(context)
                .load(active.get(position).coverImage)
                .into(holder.imageView);
        holder.titleView.setText(active.get(position).title);
        try {
            // The ended check comes first, so an ended activity never shows a countdown; a start
            // countdown of "00" is taken to mean the activity has begun, so the time to its end is
            // shown instead of the time to its start.
            if (NumberUtil.endCountDownTime(System.currentTimeMillis(), active.get(position).endTime)
                    .equals("已结束")) {
                holder.tv_start.setText("活动已结束");
                holder.startTime.setText("");
            } else {
                if (NumberUtil.startCountDownTime(System.currentTimeMillis(), active.get(position).startTime)
                        .equals("00")) {
                    holder.tv_start.setText("活动结束倒计时:");
                    holder.startTime.setText(NumberUtil.endCountDownTimeAdd1(System.currentTimeMillis(), active.get(position).endTime));
                } else {
                    holder.tv_start.setText("活动开始倒计时:");
                    holder.startTime.setText(NumberUtil.startCountDownTime(System.currentTimeMillis(), active.get(position).startTime));
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Appending "" turns the count into a String; passing a bare int to setText would be read
        // as a string resource id.
        holder.personView.setText(active.get(position).participants + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActiveDetailsActivity.class);
                // The key "activitiesItemBean2Json" is the name the detail screen must use to read
                // the JSON; the item is looked up when the click happens, using the position given
                // at bind time.
                intent.putExtra("activitiesItemBean2Json", new Gson().toJson(active.get(position)));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return active == null ? 0 : active.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView startTime;
        TextView tv_start;
        TextView personView;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.active_item_image);
            titleView = itemView.findViewById(R.id.active_item_title);
            startTime = itemView.findViewById(R.id.tv_count_down);
            tv_start = itemView.findViewById(R.id.tv_start);
            personView = itemView.findViewById(R.id.active_item_person);
        }
    }
}
