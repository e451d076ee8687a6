/*
 * Shows a list of live maps, one card per entry with its title, a thumbnail, a formatted play time
 * and a location, and starts LiveSportActivity when a card is tapped. setLiveMaps supplies the
 * list and redraws. Until it is called, getItemCount returns 0, so onBindViewHolder never reads a
 * missing list. Each bind stores the map id as a tag on the card, and the click handler reads it
 * back. The handler sends that id with the constructor's deviceId and the row's title and
 * location, but only when the BLE service's getIUnitable check passes; otherwise it shows a long
 * toast and launches nothing.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.sportactivity.livesport.LiveSportActivity;
import cn.lanbefen.riding.activity.sportactivity.livesport.bean.LiveMap;
import cn.lanbefen.riding.base.BaseApplication;
import cn.lanbefen.riding.utils.CPUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.autolayout.AutoCardView;

import java.util.List;

public class LiveMapAdapter extends RecyclerView.Adapter<LiveMapAdapter.LiveMapVH> {

    /**
     * Used to inflate rows and to start the activity or show the toast from a click.
     */
    private Context context;
    private List<LiveMap.DataBean> liveMaps;
    /**
     * Fixed at construction and sent as the "deviceId" extra on every launch from any row.
     */
    private int deviceId;

    public LiveMapAdapter(Context context, int deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    /**
     * Thumbnails are chosen by row position, not by map id, so row n always shows map n (wrapping
     * round past the last thumbnail) whatever data arrives.
     */
    private int[] map = {R.drawable.map0, R.drawable.map1, R.drawable.map2,
            R.drawable.map3, R.drawable.map4, R.drawable.map5, R.drawable.map6};

    /**
     * Keeps the given list reference and redraws every row; passing null empties the list, because
     * getItemCount then returns 0.
     */
    public void setLiveMaps(List<LiveMap.DataBean> liveMaps) {
        this.liveMaps = liveMaps;
        notifyDataSetChanged();
    }

    @Override
    public LiveMapVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the row is inflated without the RecyclerView's layout params.
        View itemView = View.inflate(context, R.layout.item_live_map, null);
        LiveMapVH liveMapVH = new LiveMapVH(itemView);
        return liveMapVH;
    }

    @Override
    public void onBindViewHolder(LiveMapVH holder, final int position) {
        final LiveMap.DataBean dataBean = liveMaps.get(position);
        holder.tvMapName.setText(dataBean.getMapTitle());
        // With seven thumbnails, position 9 picks 9 % 7 = 2, which is map2.
        CPUtils.showToIV(map[position % map.length], holder.ivMap);
        // playTime is a string parsed to an int before formatting; a non-numeric value throws
        // NumberFormatException during binding.
        holder.tvTime.setText(NumberUtil.getTime1ByS(Integer.valueOf(dataBean.getPlayTime())));
        holder.tvProvince.setText(dataBean.getMapLocation());
        // The map id is parsed to an Integer and kept on the card under key -1; the click handler
        // casts it back to int, so the launched id is the one from the most recent bind of this
        // card.
        holder.autoCardView.setTag(-1, Integer.valueOf(liveMaps.get(position).getMapId()));

        holder.autoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs at click time, so the BLE service's getIUnitable result at that moment
                // decides whether the activity opens.
                if (BaseApplication.getbleservice().getIUnitable()){
                    Intent intent1 = new Intent(context, LiveSportActivity.class);
                    intent1.putExtra("deviceId", deviceId);
                    intent1.putExtra("mapId", (int) v.getTag(-1));
                    intent1.putExtra("mapTitle", dataBean.getMapTitle());
                    intent1.putExtra("mapLocation", dataBean.getMapLocation());
                    context.startActivity(intent1);
                }else {
                    Toast.makeText(context, "当前跑步机不可下控", Toast.LENGTH_LONG).show();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return liveMaps == null ? 0 : liveMaps.size();
    }

    class LiveMapVH extends RecyclerView.ViewHolder {
        private TextView tvMapName;
        private AutoCardView autoCardView;
        private TextView tvProvince;
        private ImageView ivMap;
        private TextView tvTime;

        LiveMapVH(View view) {
            super(view);
            autoCardView = (AutoCardView) view.findViewById(R.id.card_live);
            ivMap = (ImageView) view.findViewById(R.id.iv_map);
            tvMapName = (TextView) view.findViewById(R.id.tv_map_name);
            tvProvince = (TextView) view.findViewById(R.id.tv_province);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }


}
