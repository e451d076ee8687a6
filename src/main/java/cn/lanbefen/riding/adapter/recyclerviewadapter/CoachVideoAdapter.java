/*
 * Lists trainer videos; each row shows a name, thumbnail and length. A tap on the play frame opens
 * VideoActivity with the video URL, the coach id and the deviceId given to the constructor. URL
 * and coach id are stored as tags on the frame at bind time and read back in the listener, so a
 * click uses the values of the item last bound to that row.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.VideoActivity;
import cn.lanbefen.riding.net.bean.TrainerVideo;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CoachVideoAdapter extends RecyclerView.Adapter<CoachVideoAdapter.CoachVideoViewHolder> {
    /**
     * Public, so other code can read it; it is null until setData.
     */
    public List<TrainerVideo> data;
    private       Context             context;
    /**
     * Fixed for the adapter and passed unchanged with every video opened.
     */
    private int deviceId;


    public CoachVideoAdapter(Context context,int deviceId) {
        this.context = context;
        this.deviceId=deviceId;
    }

    public void setData(List<TrainerVideo> data) {
        this.data = data;
        notifyDataSetChanged();
    }
    @Override
    public CoachVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied.
        return new CoachVideoViewHolder(View.inflate(context, R.layout.item_coach_video, null));
    }

    @Override
    public void onBindViewHolder(CoachVideoViewHolder holder, int position) {
        holder.tv_name.setText(data.get(position).name);
        // fit() sizes the image to the ImageView's measured bounds.
        Picasso.with(context)
               .load(data.get(position).videoimg)
               .fit()
               .into(holder.iv_detail);
        holder.tv_time.setText(data.get(position).length);
        // The keys -1 and -2 keep the two values apart on the same view; onClick reads them back
        // with the same keys.
        holder.frl_play.setTag(-1, data.get(position).videourl);
        holder.frl_play.setTag(-2, data.get(position).coachId);
        holder.frl_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tag = (String) view.getTag(-1);
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoUrl",tag);
                // The tag must be an Integer; a null tag throws NullPointerException when unboxed.
                intent.putExtra("trainId", ((Integer) view.getTag(-2)).intValue());
                intent.putExtra("deviceId",deviceId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    class CoachVideoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        ImageView iv_detail;
        TextView tv_time;
        FrameLayout frl_play;
        CoachVideoViewHolder(View itemView) {
            super(itemView);
            iv_detail = (ImageView) itemView.findViewById(R.id.iv_coach);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            frl_play = (FrameLayout) itemView.findViewById(R.id.frl_play);
        }
    }
}
