/*
 * Shows a ranking of users by calories burned, numbered from 1 in list order. setData stores the
 * list together with a period code that picks the caption wording for every row, then redraws;
 * before that getItemCount is zero. Each row shows an avatar, a name and the calories. Tapping a
 * row opens MyInfoActivity for that user.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.MyInfoActivity;
import cn.lanbefen.riding.net.bean.RankList;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.CircleImageView;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 排行榜
 */
public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.RankListHolder> {

    private List<RankList> data;
    private Context context;
    /**
     * 0 captions the calories as this week's, 1 as today's and 2 as this month's. Any other value
     * leaves the caption unset, so a recycled row keeps its old text.
     */
    private int type;

    public RankListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RankListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankListHolder(LayoutInflater.from(context).inflate(R.layout.item_ranklist, parent, false));
    }

    @Override
    public void onBindViewHolder(RankListHolder holder, final int position) {
        // The rank shown is simply list order: position 2 reads "3".
        holder.item_ranklist_num.setText("" + (position + 1));

        // An empty headImg falls back to the nohead drawable; headImg must not be null, since
        // equals is called on it.
        if (!data.get(position).headImg.equals("")) {
            Picasso.with(context).load(data.get(position).headImg).fit().into(holder.item_ranklist_head);
        } else {
            Picasso.with(context).load(R.drawable.nohead).fit().into(holder.item_ranklist_head);
        }

        holder.item_ranklist_name.setText(data.get(position).username);

        switch (type) {
            case 0:
                holder.item_ranklist_cal.setText("本周消耗：" + NumberUtil.format0(data.get(position).kcal) + " kcal");
                break;
            case 1:
                holder.item_ranklist_cal.setText("今日消耗：" + NumberUtil.format0(data.get(position).kcal) + " kcal");
                break;
            case 2:
                holder.item_ranklist_cal.setText("本月消耗：" + NumberUtil.format0(data.get(position).kcal) + " kcal");
                break;
        }

        // The listener keeps the bound position and looks the user up in data only when the row is
        // tapped.
        holder.rl_item_ranklist_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyInfoActivity.class);
                intent.putExtra("characterId", data.get(position).characterId);
                intent.putExtra("headImg", data.get(position).headImg);
                intent.putExtra("username", data.get(position).username);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The raw list must hold RankList items. The period code applies to all rows and changes only
     * here, together with the list.
     */
    public void setData(List data, int type) {
        this.data = data;
        this.type = type;
        notifyDataSetChanged();
    }

    class RankListHolder extends RecyclerView.ViewHolder {
        TextView item_ranklist_num;
        CircleImageView item_ranklist_head;
        TextView item_ranklist_name;
        TextView item_ranklist_cal;
        ImageView iv_item_ranklist;
        AutoRelativeLayout rl_item_ranklist_item;

        public RankListHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_ranklist_num = (TextView) itemView.findViewById(R.id.item_ranklist_num);
            item_ranklist_head = (CircleImageView) itemView.findViewById(R.id.item_ranklist_head);
            item_ranklist_name = (TextView) itemView.findViewById(R.id.item_ranklist_name);
            item_ranklist_cal = (TextView) itemView.findViewById(R.id.item_ranklist_cal);
            iv_item_ranklist = (ImageView) itemView.findViewById(R.id.iv_item_ranklist);
            rl_item_ranklist_item = (AutoRelativeLayout) itemView.findViewById(R.id.rl_item_ranklist_item);
        }
    }
}
