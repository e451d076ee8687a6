/*
 * Binds and releases the six views of a HeartAdapter.HeartHolder. The constructor finds each view
 * by id in source, checks its type and assigns it to the holder's field. unbind sets those fields
 * to null and drops the target. unbind may run once only; a second call throws
 * IllegalStateException. Utils.findRequiredViewAsType fails when a view is missing or of another
 * type, naming the field in the message.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

import com.github.mikephil.charting.charts.BarChart;

public class HeartAdapter$HeartHolder_ViewBinding implements Unbinder {
    private HeartAdapter.HeartHolder target;

    public HeartAdapter$HeartHolder_ViewBinding(HeartAdapter.HeartHolder target, View source) {
        this.target = target;

        target.tvItemHeartBili = Utils.findRequiredViewAsType(source, R.id.tv_item_heart_bili, "field 'tvItemHeartBili'", TextView.class);
        target.tvItemHeartData = Utils.findRequiredViewAsType(source, R.id.tv_item_heart_data, "field 'tvItemHeartData'", TextView.class);
        target.tvItemHeartTime = Utils.findRequiredViewAsType(source, R.id.tv_item_heart_time, "field 'tvItemHeartTime'", TextView.class);
        target.tvItemHeartCal = Utils.findRequiredViewAsType(source, R.id.tv_item_heart_cal, "field 'tvItemHeartCal'", TextView.class);
        target.tvItemHeartHeart = Utils.findRequiredViewAsType(source, R.id.tv_item_heart_heart, "field 'tvItemHeartHeart'", TextView.class);
        target.bcItemHeart = Utils.findRequiredViewAsType(source, R.id.bc_item_heart, "field 'bcItemHeart'", BarChart.class);
    }

    @Override
    public void unbind() {
        HeartAdapter.HeartHolder target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call is caught above.
        this.target = null;

        target.tvItemHeartBili = null;
        target.tvItemHeartData = null;
        target.tvItemHeartTime = null;
        target.tvItemHeartCal = null;
        target.tvItemHeartHeart = null;
        target.bcItemHeart = null;
    }
}
