/*
 * Holds the four views of one activity row, found once by id when the holder is created, so that
 * ActiveAdapter can set them on every bind without searching again.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;

class ActiveViewHolder extends RecyclerView.ViewHolder {
    ImageView ivActive;
    TextView tvActiveTitle;
    TextView tvCountDown;
    TextView tvJoinPeople;
    ActiveViewHolder( View itemView) {
        super(itemView);
        tvActiveTitle = (TextView) itemView.findViewById(R.id.tv_active_name);
        tvCountDown =  (TextView) itemView.findViewById(R.id.tv_active_count_down);
        tvJoinPeople =  (TextView) itemView.findViewById(R.id.tv_active_join_people);
        ivActive = (ImageView) itemView.findViewById(R.id.iv_active);
    }
}
