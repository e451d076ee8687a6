/*
 * Shows activity medals as images, one row per ActivitiesMedal, reusing the item_myinfo row
 * layout. setData swaps in the list and triggers a full redraw; before that getItemCount is zero,
 * so binding never runs. Each bind hands the item's medalImage straight to Picasso without fit(),
 * so the picture is not resized to the view's bounds.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.ActivitiesMedal;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MyInfoMedalAdapter extends RecyclerView.Adapter<MyInfoMedalAdapter.MyInfoMedalHolder> {
    private Context context;
    private List<ActivitiesMedal> data;

    public MyInfoMedalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyInfoMedalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyInfoMedalHolder(LayoutInflater.from(context).inflate(R.layout.item_myinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(MyInfoMedalHolder holder, int position) {
        Picasso.with(context).load(data.get(position).medalImage).into(holder.iv_item_activityinfo);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The raw List is kept as given; its elements must be ActivitiesMedal, or reading medalImage
     * fails when a row is bound.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MyInfoMedalHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_activityinfo;

        public MyInfoMedalHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_activityinfo = (ImageView) itemView.findViewById(R.id.iv_item_activityinfo);
        }
    }
}
