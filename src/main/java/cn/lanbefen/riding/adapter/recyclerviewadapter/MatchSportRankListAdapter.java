/*
 * Shows avatars for up to ten ranked entries from MatchDetailResult.ranks, using the
 * CircleImageView from the game widget package. setData takes the whole result and redraws.
 * getItemCount caps rows the same way as the rank list: 25 ranks give 10 rows and null data gives
 * 0.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.MatchDetailResult;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import tv.lanbefen.gym.game.widget.CircleImageView;

public class MatchSportRankListAdapter extends RecyclerView.Adapter<MatchSportRankListAdapter.MatchSportRankListHolder> {
    private Context context;
    private MatchDetailResult data;

    public MatchSportRankListAdapter(Context context) {
        this.context=context;
    }


    @Override
    public MatchSportRankListHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_match_sport_rank,parent,false);
        return new MatchSportRankListHolder(view);
    }

    @Override
    public void onBindViewHolder( MatchSportRankListHolder holder, int position) {
        // A null or empty head_image shows the nohead drawable. Only the small avatar view is bound.
        if (data.ranks.get(position).head_image==null||data.ranks.get(position).head_image.isEmpty()){
            Picasso.with(context).load(R.drawable.nohead).into(holder.civ_item_match_sport_small);
        }else {
           Picasso.with(context).load(data.ranks.get(position).head_image).into(holder.civ_item_match_sport_small);
        }

    }


    @Override
    public int getItemCount() {
        // Examples: 3 ranks give 3 rows and 12 ranks give 10 rows.
        return data==null?0:data.ranks.size()>10?10:data.ranks.size();
    }

    /**
     * Keeps the given result reference; later changes to its ranks list appear only after another
     * notify.
     */
    public void setData(MatchDetailResult data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MatchSportRankListHolder extends RecyclerView.ViewHolder{
        CircleImageView civ_item_match_sport_small;
        CircleImageView civ_item_match_sport_big;

        public MatchSportRankListHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            civ_item_match_sport_small= (CircleImageView) itemView.findViewById(R.id.civ_item_match_sport_small);
            civ_item_match_sport_big= (CircleImageView) itemView.findViewById(R.id.civ_item_match_sport_big);
        }
    }
}
