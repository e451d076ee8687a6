/*
 * Shows activity items as RecyclerView rows and opens the detail screen for the tapped one.
 * setData swaps the list and redraws. onBindViewHolder fills each row from its
 * ActivitiesUserItemBean: the cover image through Picasso, the title, a countdown text from
 * NumberUtil and the participant count. A tap on a row starts ActiveDetailsActivity with that
 * item's id as the "actId" extra.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.ActiveDetailsActivity;
import cn.lanbefen.riding.net.bean.ActivitiesUserItemBean;
import cn.lanbefen.riding.utils.NumberUtil;

import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.util.List;

public class ActiveAdapter extends RecyclerView.Adapter<ActiveViewHolder> {
    private Context mContext;
    /**
     * Null until setData is called; getItemCount reports 0 while it is null.
     */
    private List<ActivitiesUserItemBean> userActiveList;

    public ActiveAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 刷新数据
     * @param refreshData  对应数据
     */
    public void  setData(List<ActivitiesUserItemBean> refreshData){
        // The caller's list is kept by reference, so later edits to it only show after another
        // notify call.
        userActiveList = refreshData;
        notifyDataSetChanged();
    }
    @Override
    public ActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        View v = View.inflate(mContext,R.layout.active_item,null);
        return new ActiveViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActiveViewHolder holder, final int position) {
        Picasso.with(mContext)
                .load(userActiveList.get(position).coverImage)
                .error(R.drawable.cccc)
                .into(holder.ivActive);
        holder.tvActiveTitle.setText(userActiveList.get(position).title);
        try {
            // The countdown is computed once per bind from the current time and stays fixed until
            // the row is bound again; on a ParseException the view keeps its previous text.
            holder.tvCountDown.setText(NumberUtil.endCountDownTime(System.currentTimeMillis(), userActiveList.get(position).endTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int peopleNum = userActiveList.get(position).participants;
        holder.tvJoinPeople.setText(peopleNum+"人已参加");
        //注册点击事件的监听器
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, not the one it has when
                // clicked.
                Intent intent = new Intent(mContext,ActiveDetailsActivity.class);
                intent.putExtra("actId",userActiveList.get(position).id);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userActiveList==null?0:userActiveList.size();
    }
}
