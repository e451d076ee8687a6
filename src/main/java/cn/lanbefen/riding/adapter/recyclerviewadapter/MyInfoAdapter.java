/*
 * Shows a row of device icons, one per CharacterDevice, choosing a bundled drawable from each
 * item's deviceId. A caller builds the adapter with a Context and then passes the list to setData.
 * setData replaces the shared data field and asks the RecyclerView to redraw every row. Until then
 * getItemCount reports zero, so no row is bound against a null list. Each row is inflated from
 * item_myinfo, and its icon view is looked up once in the holder.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.CharacterDevice;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MyInfoAdapter extends RecyclerView.Adapter<MyInfoAdapter.MyInfoHolder> {
    private Context context;
    private List<CharacterDevice> data;

    public MyInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MyInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_myinfo, parent, false));
    }

    @Override
    public void onBindViewHolder(MyInfoHolder holder, int position) {
        // Only ids 1, 2, 4, 6, 7 and 8 load an icon (jump, run, bike, shake, abpower, empower).
        // Any other id loads nothing, so a recycled row keeps whatever icon it showed before.
        switch (data.get(position).deviceId) {
            case 1:
                Picasso.with(context).load(R.drawable.icon_jump).fit().into(holder.iv_item_activityinfo);
                break;
            case 2:
                Picasso.with(context).load(R.drawable.icon_run).fit().into(holder.iv_item_activityinfo);
                break;
            case 4:
                Picasso.with(context).load(R.drawable.icon_bike).fit().into(holder.iv_item_activityinfo);
                break;
            case 6:
                Picasso.with(context).load(R.drawable.icon_shake).fit().into(holder.iv_item_activityinfo);
                break;
            case 7:
                Picasso.with(context).load(R.drawable.icon_abpower).fit().into(holder.iv_item_activityinfo);
                break;
            case 8:
                Picasso.with(context).load(R.drawable.icon_empower).fit().into(holder.iv_item_activityinfo);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The raw List is stored as given, so its elements must be CharacterDevice, or binding fails
     * when deviceId is read.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MyInfoHolder extends RecyclerView.ViewHolder {
        ImageView iv_item_activityinfo;

        public MyInfoHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            iv_item_activityinfo = (ImageView) itemView.findViewById(R.id.iv_item_activityinfo);
        }
    }
}
