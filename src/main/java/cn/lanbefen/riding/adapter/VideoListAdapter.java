/*
 * Binds each TrainerVideo to a row with its name, length, size and a cover picture, and sets two
 * click actions per row. The row click starts VideoActivity with videoUrl and trainId, and the
 * download text starts DownLoadIntentService with url. The list is kept as passed and has no
 * setter.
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
import cn.lanbefen.riding.activity.VideoActivity;
import cn.lanbefen.riding.net.bean.TrainerVideo;
import cn.lanbefen.riding.net.service.DownLoadIntentService;

import com.squareup.picasso.Picasso;

/**
 * One coach's videos (CoachVideoActivity). Tapping a row plays the video in VideoActivity without
 * a device; its download button saves the video to the app's files through DownLoadIntentService.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    private final Context context;
    private final List<TrainerVideo> list;

    public VideoListAdapter(Context context, List<TrainerVideo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, as in the coach list.
        return new VideoViewHolder(View.inflate(context, R.layout.item_video_list, null));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // final, so both click listeners can capture this row's video.
        final TrainerVideo trainerVideo = list.get(position);
        holder.tv_video_name.setText(trainerVideo.name);
        holder.tv_video_length.setText(trainerVideo.length);
        // size is shown with M appended, so 12 reads as 12M.
        holder.tv_video_size.setText(trainerVideo.size + "M");
        Picasso.with(context).load(trainerVideo.videoimg).fit().into(holder.iv_video);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoUrl", trainerVideo.videourl);
                // trainId carries the video's coachId.
                intent.putExtra("trainId", trainerVideo.coachId);
                context.startActivity(intent);
            }
        });
        // The download tap has its own listener, separate from the row's, and sends the same
        // videourl as the url extra; each tap starts the service again.
        holder.tv_video_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DownLoadIntentService.class);
                intent.putExtra("url", trainerVideo.videourl);
                context.startService(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so adding to it without a notify call leaves the view
        // out of date.
        return list.size();
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_video;
        TextView tv_video_name;
        TextView tv_video_length;
        TextView tv_video_size;
        TextView tv_video_download;

        /**
         * Looks up the five views once per holder.
         */
        VideoViewHolder(View itemView) {
            super(itemView);
            iv_video = (ImageView) itemView.findViewById(R.id.iv_video);
            tv_video_name = (TextView) itemView.findViewById(R.id.tv_video_name);
            tv_video_length = (TextView) itemView.findViewById(R.id.tv_video_length);
            tv_video_size = (TextView) itemView.findViewById(R.id.tv_video_size);
            tv_video_download = (TextView) itemView.findViewById(R.id.tv_video_download);
        }
    }
}
