/*
 * Shows one card per day of sports data. Binding fills date, duration and calories from the first
 * sportData entry and draws a bar chart of heart-rate samples. initBarChart reads the
 * "heart_rate_data" extra as comma-separated samples and "heart_rate" as the reference rate (100
 * if absent). It turns each sample into a percentage of that reference, colors the bar by 10-point
 * zone, and shows the average percentage in the bili label. HeartHolder's views are bound by
 * ButterKnife.
 */
package cn.lanbefen.riding.adapter.recyclerviewadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.net.bean.Extra;
import cn.lanbefen.riding.net.bean.SportsDataWithDate;
import cn.lanbefen.riding.utils.DataUtils;
import cn.lanbefen.riding.utils.NumberUtil;
import cn.lanbefen.riding.view.MyMarkerView;
import cn.lanbefen.riding.view.autolayout.utils.AutoUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeartAdapter extends RecyclerView.Adapter<HeartAdapter.HeartHolder> {
    private Context            context;
    private List<SportsDataWithDate> data;

    public HeartAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HeartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeartHolder(LayoutInflater.from(context).inflate(R.layout.item_heart, parent, false));
    }

    @Override
    public void onBindViewHolder(HeartHolder holder, int position) {
        // Only the first sportData entry is used; an empty sportData list throws
        // IndexOutOfBoundsException on the next lines.
        SportsDataWithDate item = data.get(position);
        holder.tvItemHeartData.setText(item.date);
        holder.tvItemHeartTime.setText(NumberUtil.getTime1ByS((long) item.sportData.get(0).totalTime));
        holder.tvItemHeartCal.setText(NumberUtil.format0(item.sportData.get(0).calorie));
        holder.bcItemHeart.setDrawBorders(false);
        holder.bcItemHeart.setDrawGridBackground(false);
        // An empty description keeps the chart from drawing description text.
        holder.bcItemHeart.setDescription("");
        holder.bcItemHeart.setDragEnabled(false);
        holder.bcItemHeart.setScaleEnabled(false);
        holder.bcItemHeart.getAxisRight().setEnabled(false);
        // A transparent grid color hides the vertical grid lines but keeps the axis itself.
        holder.bcItemHeart.getXAxis().setGridColor(context.getResources().getColor(R.color.transparent));
        // Text the chart shows while it holds no data.
        holder.bcItemHeart.setNoDataText("最近没有运动数据哦，加油锻炼吧");
        initBarChart(holder, item);
    }

    private void initBarChart(HeartHolder holder, SportsDataWithDate item) {
        XAxis xAxis = holder.bcItemHeart.getXAxis();
        holder.bcItemHeart.getLegend().setEnabled(false);
        // A new marker view is made on each bind and replaces the one from the row's last bind.
        MyMarkerView mv = new MyMarkerView(context, R.layout.layout_mymarkerview);
        holder.bcItemHeart.setMarkerView(mv);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(0);
        xAxis.setTextSize(10f);
        xAxis.setDrawAxisLine(true);
        YAxis leftAxis = holder.bcItemHeart.getAxisLeft();
        leftAxis.setStartAtZero(true);
        // The left axis runs from 0 to 100, the scale of the percentage bars.
        leftAxis.setAxisMaxValue(100f);
        leftAxis.setLabelCount(2, false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(10f);
        List<BarEntry> yVals1 = new ArrayList();
        List<Extra> extras = item.sportData.get(0).extra;
        List<String> heartRates = new ArrayList<>();
        // Reference rate used when no "heart_rate" extra is present.
        int heart = 100;
        for (int i = 0; i < extras.size(); i++) {
            // A later extra with the same key overrides an earlier one; a null metaKey throws
            // NullPointerException.
            if (extras.get(i).metaKey.equals("heart_rate_data")) {
                // An empty metaValue splits into one empty string, which fails Integer.valueOf
                // below with NumberFormatException.
                heartRates = Arrays.asList(extras.get(i).metaValue.split(","));
            } else if (extras.get(i).metaKey.equals("heart_rate")) {
                // A value of 0 makes the percentage division below throw ArithmeticException.
                heart = Integer.valueOf(extras.get(i).metaValue);
            }
        }
        ArrayList xVals = new ArrayList();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelsToSkip(0);
        xAxis.setTextSize(10f);
        // One color per sample, matched by index to the entries in yVals1.
        int[] intcolors = new int[heartRates.size()];
        int bili = 0;
        for (int i = 0; i < heartRates.size(); i++) {
            // Integer math truncates: a sample of 150 against a reference of 180 gives 150*100/180
            // = 83.
            yVals1.add(new BarEntry(Integer.valueOf(heartRates.get(i)) * 100 / heart, i));
            // Zones are below 60, 60 to 69, 70 to 79, 80 to 89, and 90 and above, one color each;
            // 83 falls in the fourth.
            if (Integer.valueOf(heartRates.get(i)) * 100 / heart < 60) {
                intcolors[i] = Color.parseColor("#ffd910");
            } else if (Integer.valueOf(heartRates.get(i)) * 100 / heart < 70 &&
                    Integer.valueOf(heartRates.get(i)) * 100 / heart >= 60) {
                intcolors[i] = Color.parseColor("#27bdfa");
            } else if (Integer.valueOf(heartRates.get(i)) * 100 / heart < 80 &&
                    Integer.valueOf(heartRates.get(i)) * 100 / heart >= 70) {
                intcolors[i] = Color.parseColor("#87d801");
            } else if (Integer.valueOf(heartRates.get(i)) * 100 / heart < 90 &&
                    Integer.valueOf(heartRates.get(i)) * 100 / heart >= 80) {
                intcolors[i] = Color.parseColor("#ff6969");
            } else if (Integer.valueOf(heartRates.get(i)) * 100 / heart >= 90) {
                intcolors[i] = Color.parseColor("#afafaf");
            }
            // Sum of the truncated percentages, averaged after the loop.
            bili = bili + (Integer.valueOf(heartRates.get(i)) * 100 / heart);
            // The offset counts down from size-1 at the first bar to 0 at the last.
            xVals.add(DataUtils.getNowBeforeMinute(item.date, heartRates.size() - i - 1));
        }
        // Skipped when there are no samples, which avoids dividing by zero. The label is then
        // cleared.
        if (heartRates.size() != 0) {
            // For example, bars of 83 and 70 sum to 153, and 153/2 shows as "76%".
            holder.tvItemHeartBili.setText(bili / heartRates.size() + "%");
        } else {
            holder.tvItemHeartBili.setText("");
        }
        // No label is needed, since the legend is disabled above.
        BarDataSet set1 = new BarDataSet(yVals1, null);
        set1.setColors(intcolors);
        set1.setDrawValues(false);
        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set1);
        BarData data = new BarData(xVals, dataSets);
        holder.bcItemHeart.setData(data);
        // Redraws the chart with the new data.
        holder.bcItemHeart.invalidate();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The list is raw, so nothing checks its elements here; onBindViewHolder expects
     * SportsDataWithDate items.
     */
    public void setData(List data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class HeartHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_heart_bili)
        TextView tvItemHeartBili;
        @BindView(R.id.tv_item_heart_data)
        TextView tvItemHeartData;
        @BindView(R.id.tv_item_heart_time)
        TextView tvItemHeartTime;
        @BindView(R.id.tv_item_heart_cal)
        TextView tvItemHeartCal;
        @BindView(R.id.tv_item_heart_heart)
        TextView tvItemHeartHeart;
        @BindView(R.id.bc_item_heart)
        BarChart bcItemHeart;

        public HeartHolder(View itemView) {
            super(itemView);
            // Called on the item view before ButterKnife binds the fields.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
