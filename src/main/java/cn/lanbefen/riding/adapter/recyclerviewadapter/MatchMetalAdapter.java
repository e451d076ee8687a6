/*
 * Shows a list of reward items as images, one ImageView per row, loaded from each item's itemImage
 * URL with Picasso. setData replaces the list and redraws; a null list counts as empty.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.RewardItem;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MatchMetalAdapter extends RecyclerView.Adapter<MatchMetalAdapter.MatchMetalHolder> {
    private Context context;
    private List<RewardItem> data;

    public MatchMetalAdapter(Context context) {
        this.context=context;
    }

    @Override
    public MatchMetalHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_match_metal,parent,false);
        return new MatchMetalHolder(view);
    }

    @Override
    public void onBindViewHolder( MatchMetalHolder holder, int position) {
        // Only a non-null, non-empty itemImage starts a load. Otherwise nothing is set, so a
        // recycled row keeps the image of the item it showed before.
        if (data.get(position).itemImage !=null&&!data.get(position).itemImage.equals("")) {
            Picasso.with(context).load(data.get(position).itemImage).into(holder.iv_item_match_metal);
        }
    }


    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Keeps the given list reference rather than a copy.
     */
    public void setData(List<RewardItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MatchMetalHolder extends RecyclerView.ViewHolder{
        ImageView iv_item_match_metal;

        public MatchMetalHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_match_metal= (ImageView) itemView.findViewById(R.id.iv_item_match_metal);
        }
    }
}
