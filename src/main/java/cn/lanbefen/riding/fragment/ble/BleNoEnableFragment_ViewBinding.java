/*
 * Binds BleNoEnableFragment's openBle field to the open_ble view in the layout when constructed;
 * unbind clears that field and the target, and a second unbind throws.
 */
package cn.lanbefen.riding.fragment.ble;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.autolayout.AutoFrameLayout;

public class BleNoEnableFragment_ViewBinding implements Unbinder {
  private BleNoEnableFragment target;

  @UiThread
  public BleNoEnableFragment_ViewBinding(BleNoEnableFragment target, View source) {
    this.target = target;

    // Throws if open_ble is absent or is not an AutoFrameLayout.
    target.openBle = Utils.findRequiredViewAsType(source, R.id.open_ble, "field 'openBle'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleNoEnableFragment target = this.target;
    // A null target means this binding was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openBle = null;
  }
}
