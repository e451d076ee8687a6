/*
 * Connects SameProgram1Activity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id under the given root and assigns the typed view to the matching
 * field. unbind nulls those fields along with the stored target, so the activity no longer holds
 * the views through them.
 */
package cn.lanbefen.riding.activity.sportactivity.sameprogram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.CpVideoViewPlus;
import cn.lanbefen.riding.view.DataArcProgressView;
import cn.lanbefen.riding.view.autolayout.AutoRelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

public class SameProgram1Activity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null before clearing the fields.
   */
  private SameProgram1Activity target;

  /**
   * Uses the window's decor view as the root, so the content view must be set before binding;
   * onCreate calls setContentView first.
   */
  public SameProgram1Activity_ViewBinding(SameProgram1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SameProgram1Activity_ViewBinding(SameProgram1Activity target, View source) {
    this.target = target;

    // Each lookup needs the view to exist with the given type, and the quoted field name appears
    // in the error when it does not.
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.arcSpeed = Utils.findRequiredViewAsType(source, R.id.arc_speed, "field 'arcSpeed'", DataArcProgressView.class);
    target.arcCal = Utils.findRequiredViewAsType(source, R.id.arc_cal, "field 'arcCal'", DataArcProgressView.class);
    target.arcDamp = Utils.findRequiredViewAsType(source, R.id.arc_damp, "field 'arcDamp'", DataArcProgressView.class);
    target.arcPulse = Utils.findRequiredViewAsType(source, R.id.arc_pulse, "field 'arcPulse'", DataArcProgressView.class);
    target.arcDis = Utils.findRequiredViewAsType(source, R.id.arc_dis, "field 'arcDis'", DataArcProgressView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
    target.chart_typeY = Utils.findRequiredViewAsType(source, R.id.chart_typeY, "field 'chart_typeY'", TextView.class);
    target.chart_typeX = Utils.findRequiredViewAsType(source, R.id.chart_typeX, "field 'chart_typeX'", TextView.class);
    target.chartLabel = Utils.findRequiredViewAsType(source, R.id.chart_label, "field 'chartLabel'", ImageView.class);
    target.llyLineChart = Utils.findRequiredViewAsType(source, R.id.lly_line_chart, "field 'llyLineChart'", AutoRelativeLayout.class);
    target.ivActivitySameProgram1Back = Utils.findRequiredViewAsType(source, R.id.iv_activity_same_program1_back, "field 'ivActivitySameProgram1Back'", ImageView.class);
    target.cpVideo = Utils.findRequiredViewAsType(source, R.id.cp_video, "field 'cpVideo'", CpVideoViewPlus.class);
  }

  @Override
  public void unbind() {
    SameProgram1Activity target = this.target;
    // A second unbind fails here because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountdownTime = null;
    target.tvTask = null;
    target.arcSpeed = null;
    target.arcCal = null;
    target.arcDamp = null;
    target.arcPulse = null;
    target.arcDis = null;
    target.lineChart = null;
    target.chart_typeY = null;
    target.chart_typeX = null;
    target.chartLabel = null;
    target.llyLineChart = null;
    target.ivActivitySameProgram1Back = null;
    target.cpVideo = null;
  }
}
