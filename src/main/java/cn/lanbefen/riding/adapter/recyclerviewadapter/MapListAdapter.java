/*
 * Lists maps with a participant count, a name, a mileage, a star rating and a background image.
 * Tapping a row opens MapDetailActivity for that map. setData replaces the list and redraws. Each
 * bind attaches a fresh click listener that captures that row's Map, so a recycled row opens the
 * map it currently shows. The device id is read from MapListActivity's static deviceId field when
 * the tap happens, not copied into the adapter.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.MapDetailActivity;
import cn.lanbefen.riding.activity.MapListActivity;
import cn.lanbefen.riding.net.bean.Map;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<MapListAdapter.MapListHolder> {
    private Context context;
    private List<Map> data;

    public MapListAdapter(Context context) {
        this.context=context;
    }


    @Override
    public MapListHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_maplist,parent,false);
        return new MapListHolder(view);
    }

    @Override
    public void onBindViewHolder( MapListHolder holder, int position) {
        final Map map = data.get(position);
        // Builds the text by concatenation; for example, numbers 12 shows "12" followed by the
        // suffix.
        holder.tv_item_maplist_num.setText(map.numbers+"人已参加");
        holder.tv_item_maplist_name.setText(map.lname);
        // range 5 shows the label, then "5km".
        holder.tv_item_maplist_mail.setText("里程："+map.range+"km");
        holder.rat_item_maplist.setRating(map.star);
        // Loading into an ImageView makes Picasso cancel any earlier request on the same view, so
        // a recycled row shows only its current map's image.
        Picasso.with(context).load(map.url).into(holder.rl_itemmaplist_backgroud);
        holder.itemView.setOnClickListener( new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(context, MapDetailActivity.class);
                                                    intent.putExtra("mapId", map.id);
                                                    // Read at click time, so a later change to
                                                    // MapListActivity.deviceId applies to rows that are
                                                    // already bound.
                                                    intent.putExtra("deviceId", MapListActivity.deviceId);
                                                    context.startActivity(intent);
                                                }
                                            }
        );

    }


    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    /**
     * Raw List; its elements are cast to Map when bound.
     */
    public void setData(List data){
        this.data=data;
        notifyDataSetChanged();
    }

    class MapListHolder extends RecyclerView.ViewHolder{
        TextView tv_item_maplist_num;
        TextView tv_item_maplist_name;
        TextView tv_item_maplist_mail;
        RatingBar rat_item_maplist;
        ImageView  rl_itemmaplist_backgroud;

        public MapListHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            tv_item_maplist_num= (TextView) itemView.findViewById(R.id.tv_item_maplist_num);
            tv_item_maplist_name= (TextView) itemView.findViewById(R.id.tv_item_maplist_name);
            tv_item_maplist_mail= (TextView) itemView.findViewById(R.id.tv_item_maplist_mail);
            rat_item_maplist= (RatingBar) itemView.findViewById(R.id.rat_item_maplist);
            rl_itemmaplist_backgroud= (ImageView) itemView.findViewById(R.id.rl_itemmaplist_backgroud);
        }
    }
}
