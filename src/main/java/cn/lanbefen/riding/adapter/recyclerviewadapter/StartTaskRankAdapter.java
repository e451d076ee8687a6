/*
 * Shows a score board as ranked rows, one per ScoreBoard entry in list order, each with the
 * player's name and calorie total. A row's position is its rank, so the list must arrive already
 * ordered; the position also picks the medal image and background in onBindViewHolder. setData
 * replaces the list by reference and redraws every row.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.ScoreBoard;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 启动Activity里面的列表
 */

public class StartTaskRankAdapter extends RecyclerView.Adapter<StartTaskRankAdapter.StartTaskRank> {
    private Context context;
    private List<ScoreBoard> data;
    public StartTaskRankAdapter(Context context){
        this.context=context;
    }
    @Override
    public StartTaskRank onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StartTaskRank(LayoutInflater.from(context).inflate(R.layout.item_starttask_rank,parent,false));
    }

    @Override
    public void onBindViewHolder(StartTaskRank holder, int position) {

        ScoreBoard scoreBoard = data.get(position);
        String name = scoreBoard.name;
        // TextUtils.isEmpty treats null and "" alike, so both show 游客.
        holder.tv_item_starttask_rankname.setText(TextUtils.isEmpty(scoreBoard.name) ? "游客" : name);
        // Concatenation turns the calorie value into a String, so setText treats it as text; an
        // int passed directly would be read as a string resource id.
        holder.tv_item_starttask_count.setText(scoreBoard.calorie + "");
        // Positions 0–2 (ranks 1–3) get a medal image and share rank_bg1. Positions 3–9 each get
        // their own background. Beyond position 9 the background is cleared.
        Picasso.with(context).cancelRequest(holder.iv_item_starttask_rankno);
        // A recycled row may still hold a medal, or a pending medal load, from positions 0 to 2.
        // Both are cleared first, so rows from position 3 on show no medal.
        holder.iv_item_starttask_rankno.setImageDrawable(null);
        switch (position) {
            case 0:
                // fit() sizes the medal to the ImageView, so the load waits until that view is
                // measured.
                Picasso.with(context).load(R.drawable.no_1).fit().into(holder.iv_item_starttask_rankno);
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg1);
                break;
            case 1:
                Picasso.with(context).load(R.drawable.no_2).fit().into(holder.iv_item_starttask_rankno);
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg1);
                break;
            case 2:
                Picasso.with(context).load(R.drawable.no_3).fit().into(holder.iv_item_starttask_rankno);
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg1);
                break;
            case 3:
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg4);
                break;
            case 4:
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg5);
                break;
            case 5:
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg6);
                break;
            case 6:
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg7);
                break;
            case 7:
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg8);
                break;
            case 8:
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg9);
                break;
            case 9:
                holder.rl_item_starttask_rank.setBackgroundResource(R.drawable.rank_bg10);
                break;
            default:
                // Resource 0 removes the background, so a row recycled from the top ten does not
                // keep its old background.
                holder.rl_item_starttask_rank.setBackgroundResource(0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setData supplies a list.
        return data==null?0:data.size();
    }
    /**
     * The list is raw; its elements must be ScoreBoard, or onBindViewHolder fails with a
     * ClassCastException when reading them.
     */
    public void setData(List data){
        this.data=data;
        notifyDataSetChanged();
    }
    class StartTaskRank extends RecyclerView.ViewHolder{
        TextView tv_item_starttask_rankname,tv_item_starttask_count;
        ImageView iv_item_starttask_rankno;
        AutoRelativeLayout rl_item_starttask_rank;
        public StartTaskRank(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_item_starttask_rankname=itemView.findViewById(R.id.tv_item_starttask_rankname);
            tv_item_starttask_count=itemView.findViewById(R.id.tv_item_starttask_count);
            iv_item_starttask_rankno=itemView.findViewById(R.id.iv_item_starttask_rankno);
            rl_item_starttask_rank=itemView.findViewById(R.id.rl_item_starttask_rank);
        }
    }
}
