/*
 * Connects SameProgramActivity's annotated fields to views found by id under a root view. The
 * one-argument constructor uses the activity's decor view as that root. The back icon's click is
 * routed to onViewClicked. unbind clears every field and the listener.
 */
package cn.lanbefen.riding.activity.sportactivity.sameprogram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.DataArcProgressView;

import com.github.mikephil.charting.charts.LineChart;

public class SameProgramActivity_ViewBinding implements Unbinder {
    private SameProgramActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View backView;

    public SameProgramActivity_ViewBinding(SameProgramActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SameProgramActivity_ViewBinding(final SameProgramActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires its id in the layout already set, so binding must happen after
        // setContentView, as in onCreate.
        target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
        target.arcSpeed = Utils.findRequiredViewAsType(source, R.id.arc_speed, "field 'arcSpeed'", DataArcProgressView.class);
        target.arcCal = Utils.findRequiredViewAsType(source, R.id.arc_cal, "field 'arcCal'", DataArcProgressView.class);
        target.arcCount = Utils.findRequiredViewAsType(source, R.id.arc_count, "field 'arcCount'", DataArcProgressView.class);
        target.arcDis = Utils.findRequiredViewAsType(source, R.id.arc_dis, "field 'arcDis'", DataArcProgressView.class);
        target.chart_typeY = Utils.findRequiredViewAsType(source, R.id.chart_typeY, "field 'chart_typeY'", TextView.class);
        target.chart_typeX = Utils.findRequiredViewAsType(source, R.id.chart_typeX, "field 'chart_typeX'", TextView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
        // The back icon is found once, cast for the field, and stored for unbind.
        view = Utils.findRequiredView(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back' and method 'onViewClicked'");
        target.ivActivitySameProgram1Back = Utils.castView(view, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
        backView = view;
        // The debouncing listener stops a burst of taps from calling onViewClicked, and therefore
        // stop(), once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.chartLabel = Utils.findRequiredViewAsType(source, R.id.chart_label, "field 'chartLabel'", ImageView.class);
    }

    @Override
    public void unbind() {
        SameProgramActivity target = this.target;
        // target is set to null first, so a second unbind throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountdownTime = null;
        target.tvTask = null;
        target.arcSpeed = null;
        target.arcCal = null;
        target.arcCount = null;
        target.arcDis = null;
        target.chart_typeY = null;
        target.chart_typeX = null;
        target.lineChart = null;
        target.ivBg = null;
        target.ivActivitySameProgram1Back = null;
        target.chartLabel = null;

        // Removing the listener means the view no longer holds a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
