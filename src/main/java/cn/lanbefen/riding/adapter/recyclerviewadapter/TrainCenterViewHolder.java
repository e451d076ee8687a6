/*
 * Caches the title, length and cover views of a trainer video row. The class and its fields are
 * package-private, so only adapters in this package, such as TrainApapter, use them.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;

class TrainCenterViewHolder extends RecyclerView.ViewHolder {
    TextView tv_train_title;
    TextView tv_train_time;
    ImageView iv_train_center;
    TrainCenterViewHolder(View itemView) {
        super(itemView);
        tv_train_title = (TextView) itemView.findViewById(R.id.tv_train_title);
        tv_train_time = (TextView) itemView.findViewById(R.id.tv_train_time);
        iv_train_center = (ImageView) itemView.findViewById(R.id.iv_train_center);
    }
}
