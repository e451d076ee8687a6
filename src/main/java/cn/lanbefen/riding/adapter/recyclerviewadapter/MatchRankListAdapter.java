/*
 * Shows up to the first ten entries of a match ranking taken from MatchDetailResult.ranks. Each
 * row shows its rank number, avatar, name and mileage progress. setData takes the whole result
 * object and redraws. getItemCount caps the row count, so binding only reaches indexes below ten.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.net.bean.Rank;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

public class MatchRankListAdapter extends RecyclerView.Adapter<MatchRankListAdapter.MatchRankListHolder> {
    private Context context;
    private MatchDetailResult data;

    public MatchRankListAdapter(Context context) {
        this.context=context;
    }

    @Override
    public MatchRankListHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_matchranklist,parent,false);
        return new MatchRankListHolder(view);
    }

    @Override
    public void onBindViewHolder( MatchRankListHolder holder, int position) {
        // The number comes from the row position, not from the data: position 0 shows "1".
        holder.item_matchranklist_num.setText((position+1)+"");
        Rank rank = data.ranks.get(position);
        // A null or blank head_image falls back to the nohead drawable. Any other value is
        // passed to Picasso.
        if (rank.head_image!=null && !rank.head_image.trim().isEmpty()){
            Picasso.with(context).load(rank.head_image).fit().into(holder.item_matchranklist_head);
        }else{
            Picasso.with(context).load(R.drawable.nohead).fit().into(holder.item_matchranklist_head);
        }
        holder.item_matchranklist_name.setText(rank.name);
        // Mileage passes through NumberUtil.format1 before the label and the "km" suffix are
        // added.
        holder.item_matchranklist_cal.setText("当前进度："+ NumberUtil.format1(rank.totalMileage) +"km");

    }


    //只显示前十
    @Override
    public int getItemCount() {
        // Examples: 25 ranks give 10 rows, 4 ranks give 4 rows, and null data gives 0.
        return data==null?0:data.ranks.size()>10?10:data.ranks.size();
    }

    /**
     * Replaces the whole result; only its ranks list is read by this adapter.
     */
    public void setData(MatchDetailResult data){
        this.data=data;
        notifyDataSetChanged();
    }

    class MatchRankListHolder extends RecyclerView.ViewHolder{
        TextView item_matchranklist_num;
        CircleImageView item_matchranklist_head;
        TextView item_matchranklist_name;
        TextView item_matchranklist_cal;
        ImageView iv_item_matchranklist;
        View v_item_matchranklist;

        public MatchRankListHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_matchranklist_num= (TextView) itemView.findViewById(R.id.item_matchranklist_num);
            item_matchranklist_head= (CircleImageView) itemView.findViewById(R.id.item_matchranklist_head);
            item_matchranklist_name= (TextView) itemView.findViewById(R.id.item_matchranklist_name);
            item_matchranklist_cal= (TextView) itemView.findViewById(R.id.item_matchranklist_cal);
            iv_item_matchranklist= (ImageView) itemView.findViewById(R.id.iv_item_matchranklist);
            v_item_matchranklist=  itemView.findViewById(R.id.v_item_matchranklist);
        }
    }
}
