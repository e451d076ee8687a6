/*
 * Shows each Reward in a list as one image, inflating every row from item_myinfo and loading the
 * item's image field into it with Picasso. setData keeps the given list by reference and redraws
 * every row; a null list shows no rows.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.Reward;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 奖励适配器
 */
public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardHolder> {
    private Context context;
    private List<Reward> data;


    public RewardAdapter(Context context) {
        this.context = context;

    }


    @Override
    public RewardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardHolder(LayoutInflater.from(context).inflate(R.layout.item_myinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(RewardHolder holder, int position) {

        // fit() scales the image to the ImageView's measured size, so the load waits until that
        // view has been laid out.
        Picasso.with(context).load(data.get(position).image).fit().into(holder.iv_item_activityinfo);
    }

    @Override
    public int getItemCount() {
        // data stays null until setData is first called, so the list has zero rows until then.
        return data == null ? 0 : data.size();
    }

    /**
     * The list is raw; its elements must be Reward, or reading them in onBindViewHolder fails with
     * a ClassCastException.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class RewardHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_activityinfo;

        public RewardHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_activityinfo = itemView.findViewById(R.id.iv_item_activityinfo);
        }
    }
}
