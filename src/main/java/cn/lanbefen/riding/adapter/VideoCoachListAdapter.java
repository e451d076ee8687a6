/*
 * Builds one row per TrainerMessage from the list it was given, binding the texts and a head
 * picture that Picasso loads. The list reference is kept as passed, so the caller must notify the
 * adapter after changing it. The click passes the coach's id under the key coachId.
 */
package cn.lanbefen.riding.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.CoachVideoActivity;
import cn.lanbefen.riding.net.bean.TrainerMessage;

import com.squareup.picasso.Picasso;

/**
 * The coaches of CoachListActivity: head, name, field and introduction. Tapping a coach lists their
 * videos in CoachVideoActivity.
 */
public class VideoCoachListAdapter extends RecyclerView.Adapter<VideoCoachListAdapter.CoachViewHolder> {
    private final Context context;
    private final List<TrainerMessage> list;

    public VideoCoachListAdapter(Context context, List<TrainerMessage> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public CoachViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout root's own layout params are not applied inside
        // the RecyclerView.
        return new CoachViewHolder(View.inflate(context, R.layout.item_coach_list, null));
    }

    @Override
    public void onBindViewHolder(CoachViewHolder holder, int position) {
        // final, so the click listener below can capture this row's coach.
        final TrainerMessage trainerMessage = list.get(position);
        holder.tv_coach_name.setText(trainerMessage.name);
        holder.tv_coach_field.setText(trainerMessage.field);
        holder.tv_coach_introduce.setText(trainerMessage.introduce);
        // fit() scales the image to the ImageView's size, so loading waits until the view has been
        // measured.
        Picasso.with(context).load(trainerMessage.head).fit().into(holder.iv_coach_head);
        // A new listener is set on every bind, replacing the one left from the item this holder
        // showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoachVideoActivity.class);
                intent.putExtra("coachId", trainerMessage.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class CoachViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_coach_head;
        TextView tv_coach_name;
        TextView tv_coach_field;
        TextView tv_coach_introduce;

        /**
         * Looks the views up once per holder, so binding does no findViewById.
         */
        CoachViewHolder(View itemView) {
            super(itemView);
            iv_coach_head = (ImageView) itemView.findViewById(R.id.iv_coach_head);
            tv_coach_name = (TextView) itemView.findViewById(R.id.tv_coach_name);
            tv_coach_field = (TextView) itemView.findViewById(R.id.tv_coach_field);
            tv_coach_introduce = (TextView) itemView.findViewById(R.id.tv_coach_introduce);
        }
    }
}
