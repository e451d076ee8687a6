/*
 * Binds a list of MatchList entries into item_match rows. The status codes 3, 2, 1 and 0 each set
 * the badge text and drawable, the countdown line and whether the progress image and text are
 * shown. Tapping a row opens MatchDetailsActivity with the match id under the key "id". The list
 * given to the constructor is used as is; getItemCount reads its size, so it must not be null.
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
import cn.lanbefen.riding.activity.MatchDetailsActivity;
import cn.lanbefen.riding.net.bean.MatchList;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<MatchListAdapter.MyViewHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes appear only after a notify call
     * on this adapter.
     */
    private List<MatchList> matches;
    private Context context;

    public MatchListAdapter(Context context, List<MatchList> matches) {
        this.matches = matches;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_match, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener below captures this row's entry.
        final MatchList matchList = matches.get(position);
        Picasso
                .with(context)
                .load(matchList.listImage)
                .into(holder.match_item_image);
        holder.match_item_title.setText(matchList.name);
        // Every case sets the badge, the countdown text and both visibilities, because holders are
        // reused across rows. A status outside 0 to 3 matches no case, so the row keeps whatever
        // the previously bound match left in those views. Example: status 2 with numbers 15 shows
        // "报名中" and "已报名人数：15人".
        switch (matchList.status) {
            case 3:
                holder.tv_item_match_isjoin.setText("进行中");
                holder.tv_item_match_isjoin.setBackgroundResource(R.drawable.shape_halflittlegreen);
                // recycled holders may have these hidden by another status
                holder.im_item_match.setVisibility(View.VISIBLE);
                holder.match_item_status.setVisibility(View.VISIBLE);
                // Example: days 5 and progress 40 give "5天之后结束" and "已完成40%".
                holder.tv_count_down.setText(matchList.days + "天之后结束");
                holder.match_item_status.setText("已完成" + matchList.progress + "%");
                break;
            case 2:
                holder.tv_item_match_isjoin.setText("报名中");
                holder.tv_item_match_isjoin.setBackgroundResource(R.drawable.shape_halflittleyellow);
                // The progress image and text appear only for status 3, so the other statuses hide
                // them.
                holder.im_item_match.setVisibility(View.GONE);
                holder.tv_count_down.setText("已报名人数：" + matchList.numbers + "人");
                holder.match_item_status.setVisibility(View.GONE);
                break;
            case 1:
                holder.tv_item_match_isjoin.setText("待报名");
                holder.tv_item_match_isjoin.setBackgroundResource(R.drawable.shape_halflittleblue);
                holder.im_item_match.setVisibility(View.GONE);
                holder.tv_count_down.setText(matchList.days + "天之后开始报名");
                holder.match_item_status.setVisibility(View.GONE);
                break;
            case 0:
                holder.tv_item_match_isjoin.setText("已结束");
                holder.tv_item_match_isjoin.setBackgroundResource(R.drawable.shape_halflittlered);
                holder.im_item_match.setVisibility(View.GONE);
                holder.tv_count_down.setText("参赛人数：" + matchList.numbers + "人");
                holder.match_item_status.setVisibility(View.GONE);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MatchDetailsActivity.class);
                // The detail screen must read the match id using this same key, "id".
                intent.putExtra("id", matchList.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView match_item_image, im_item_match;
        TextView  tv_item_match_isjoin, match_item_title, tv_count_down, match_item_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Applied once to each row when its holder is created, before the child views are
            // looked up.
            AutoUtils.autoSize(itemView);
            match_item_image = itemView.findViewById(R.id.match_item_image);
            im_item_match = itemView.findViewById(R.id.im_item_match);
            tv_item_match_isjoin = itemView.findViewById(R.id.tv_item_match_isjoin);
            match_item_title = itemView.findViewById(R.id.match_item_title);
            tv_count_down = itemView.findViewById(R.id.tv_count_down);
            match_item_status = itemView.findViewById(R.id.match_item_status);
        }
    }
}
