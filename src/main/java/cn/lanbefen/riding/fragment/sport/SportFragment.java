/*
 * Shows a two-column grid of six device kinds and, on a tap, opens one of two screens depending on
 * the stored state of a device of that kind. The three arrays are parallel. The adapter binds
 * icons[position] and names[position], and the click passes deviceIds[position] to openDevice.
 * openDevice asks mainActivity for the bean with that id and picks the target screen from it.
 */
package cn.lanbefen.riding.fragment.sport;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.activity.ConnectDeviceActivity;
import cn.lanbefen.riding.activity.DeviceMainAcitivty;
import cn.lanbefen.riding.base.BaseFragment;

import tv.lanbefen.blemodule.bean.DeviceDataBean;

/**
 * 运动健身: the six device kinds. A tap opens the device home when a device of that kind is
 * connected, otherwise the connect screen for that kind (extra deviceId).
 */
public class SportFragment extends BaseFragment {
    /** Device ids: 1 跳绳, 2 跑步机, 4 单车, 6 甩脂机, 7 健腹轮, 8 力量单车. */
    private final int[] deviceIds = {4, 2, 1, 6, 7, 8};
    /**
     * Must keep the same order as deviceIds and be at least as long, since getItemCount counts
     * deviceIds; position 0 gives id 4 with icon_riding and name_bike.
     */
    private final int[] icons = {R.drawable.icon_riding, R.drawable.icon_running, R.drawable.icon_jumping,
            R.drawable.icon_shaking, R.drawable.icon_abpower_ab, R.drawable.icon_empower_em};
    private final int[] names = {R.string.name_bike, R.string.name_run, R.string.name_jump,
            R.string.name_shake, R.string.name_abpower, R.string.name_empower};

    @Override
    public View createView(LayoutInflater inflater) {
        // No parent is passed, so layout params set on the layout's root element are dropped.
        View rootView = inflater.inflate(R.layout.fragment_sport, null);
        RecyclerView devices = (RecyclerView) rootView.findViewById(R.id.rv_sport_devices);
        devices.setLayoutManager(new GridLayoutManager(getContext(), 2));
        devices.setAdapter(new RecyclerView.Adapter<DeviceHolder>() {
            @Override
            public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new DeviceHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_sport_device, parent, false));
            }

            @Override
            public void onBindViewHolder(DeviceHolder holder, final int position) {
                holder.icon.setImageResource(icons[position]);
                holder.name.setText(names[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound; rebinding a recycled holder
                        // replaces this listener, so the id opened always belongs to the row
                        // shown.
                        openDevice(deviceIds[position]);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return deviceIds.length;
            }
        });
        return rootView;
    }

    /**
     * If no bean comes back, or its state is anything other than 0, the connect screen opens; both
     * screens get the same "deviceId" extra. For example, id 2 with state 0 opens
     * DeviceMainAcitivty.
     */
    private void openDevice(int deviceId) {
        DeviceDataBean bean = mainActivity.getDeviceDataBeanById(deviceId);
        Intent intent = new Intent(getContext(), bean != null && bean.state == 0
                ? DeviceMainAcitivty.class : ConnectDeviceActivity.class);
        intent.putExtra("deviceId", deviceId);
        startActivity(intent);
    }

    /**
     * Holds the icon and name views, looked up once per inflated item, so binding does not search
     * the item's view tree again.
     */
    static class DeviceHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        DeviceHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_sport_device);
            name = (TextView) itemView.findViewById(R.id.tv_sport_device);
        }
    }

    @Override
    public String fragmentName() {
        return "SportFragment";
    }
}
