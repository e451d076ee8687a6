/*
 * Shown while Bluetooth is off: tapping the open_ble area asks the default adapter to turn
 * Bluetooth on. It shows a long toast saying Bluetooth could not be opened and asking the user to
 * check permission when the device has no adapter or enable() returns false.
 */
package cn.lanbefen.riding.fragment.ble;

import android.bluetooth.BluetoothAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.base.BaseFragment;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class  BleNoEnableFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.open_ble)
    AutoFrameLayout openBle;

    @Override
    public View createView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_ble_bad,null);
        unbinder = ButterKnife.bind(this, rootView);
        openBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null default adapter means the device has no Bluetooth; enable() returning
                // true only means the request started, so a true result shows no toast even if
                // Bluetooth has not yet turned on.
                if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().enable()) {
                    Toast.makeText(getContext(), "无法打开蓝牙，请确认是否授权", Toast.LENGTH_LONG).show();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbinder is assigned in createView, so this relies on createView having run for the
        // view now being destroyed.
        unbinder.unbind();
    }

    @Override
    public String fragmentName() {
        return "BleNoEnableFragment";
    }
}
