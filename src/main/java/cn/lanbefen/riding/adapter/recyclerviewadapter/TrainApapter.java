/*
 * Lists trainer videos with a title, a length and a cover image loaded through Picasso; tapping a
 * cover opens CoachDetailActivity for that video's coach. The adapter is the single click listener
 * for every row and finds which video was tapped from the item stored on the image view during
 * binding.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.CoachDetailActivity;
import cn.lanbefen.riding.net.bean.TrainerVideo;

import com.squareup.picasso.Picasso;

import java.util.List;

public class TrainApapter extends RecyclerView.Adapter<TrainCenterViewHolder> implements View.OnClickListener {

    private Context context;
    private List<TrainerVideo> data;
    public TrainApapter(Context context) {
        this.context = context;
    }
    @Override
    public TrainCenterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new
                TrainCenterViewHolder(View.inflate(context, R.layout.item_train_center, null));
    }

    @Override
    public void onBindViewHolder(TrainCenterViewHolder holder, int position) {
        holder.tv_train_title.setText(data.get(position).name);
        holder.tv_train_time.setText(data.get(position).length);
        // fit() scales the image to the ImageView's measured size, so Picasso waits until the view
        // has been laid out.
        Picasso.with(context).load(data.get(position).videoimg).fit().into(holder.iv_train_center);
        // Stores the bound item under key -1, the same key onClick reads back with getTag.
        holder.iv_train_center.setTag(-1,data.get(position));
        holder.iv_train_center.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }
    public void setData(List<TrainerVideo> data){
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public void onClick(View v) {
        // The tapped video's coachId and name are passed to the detail screen, the name as
        // titleName.
        TrainerVideo trainerVideo = (TrainerVideo) v.getTag(-1);
        Intent intent = new Intent(context, CoachDetailActivity.class);
        intent.putExtra("coachId",trainerVideo.coachId);
        intent.putExtra("titleName",trainerVideo.name);
        context.startActivity(intent);
    }
}
