/*
 * Binds the title bar and the Bluetooth fragment container of ConnectDeviceActivity by id, and
 * nulls both again on unbind. The constructor throws if a view is missing or has the wrong type,
 * and a second unbind throws as well.
 */
package cn.lanbefen.riding.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.TitleBar;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class ConnectDeviceActivity_ViewBinding implements Unbinder {
  private ConnectDeviceActivity target;

  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
    // The decor view is the lookup root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.flBle = Utils.findRequiredViewAsType(source, R.id.fl_ble, "field 'flBle'", AutoFrameLayout.class);
  }

  @Override
  public void unbind() {
    ConnectDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.flBle = null;
  }
}
