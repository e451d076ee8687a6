/*
 * Connects MyTaskActivity's annotated fields to views found under a root view, and wires the back
 * icon's clicks to onViewClicked. The constructor looks up each view by id and stores it in the
 * activity. unbind later clears those fields and the click listener. Binding is one-shot: once
 * unbind has run, a second call throws.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoLinearLayout;

/**
 * Provides unbinding from instances of {@link cn.lanbefen.riding.activity.MyTaskActivity}
 */

public class MyTaskActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind and acts as the marker that the bindings were cleared.
     */
    private cn.lanbefen.riding.activity.MyTaskActivity target;

    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View ivBackView;

    /**
     * Uses the window's decor view as the root under which all ids are searched.
     */
    public MyTaskActivity_ViewBinding(cn.lanbefen.riding.activity.MyTaskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyTaskActivity_ViewBinding(cn.lanbefen.riding.activity.MyTaskActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.dayTaskReclerview = Utils.findRequiredViewAsType(source, R.id.day_task_recyclerview, "field 'dayTaskReclerview'", RecyclerView.class);
        target.weekTaskReclerview = Utils.findRequiredViewAsType(source, R.id.week_task_recyclerview, "field 'weekTaskReclerview'", RecyclerView.class);
        target.activityMyTask = Utils.findRequiredViewAsType(source, R.id.activity_my_task, "field 'activityMyTask'", AutoLinearLayout.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvActivityMyTaskToday = Utils.findRequiredViewAsType(source, R.id.tv_activity_my_task_today, "field 'tvActivityMyTaskToday'", TextView.class);
        target.tvActivityMyTaskWeek = Utils.findRequiredViewAsType(source, R.id.tv_activity_my_task_week, "field 'tvActivityMyTaskWeek'", TextView.class);
    }

    @Override
    public void unbind() {
        cn.lanbefen.riding.activity.MyTaskActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.dayTaskReclerview = null;
        target.weekTaskReclerview = null;
        target.activityMyTask = null;
        target.titlebar = null;
        target.tvActivityMyTaskToday = null;
        target.tvActivityMyTaskWeek = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }
}
