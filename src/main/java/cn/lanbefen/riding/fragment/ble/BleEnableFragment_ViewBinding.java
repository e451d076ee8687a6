/*
 * Binds BleEnableFragment's four view fields to the views with matching ids in the inflated layout
 * when constructed, and clears them in unbind. A single instance unbinds only once, because the
 * second call finds target null and throws.
 */
package cn.lanbefen.riding.fragment.ble;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;
import cn.lanbefen.riding.view.DiffuseView;

public class BleEnableFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on unbind; its null state marks the bindings as already
   * cleared.
   */
  private BleEnableFragment target;

  @UiThread
  public BleEnableFragment_ViewBinding(BleEnableFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so layout and field types must match.
    target.ivSearchGif = Utils.findRequiredViewAsType(source, R.id.iv_search_gif, "field 'ivSearchGif'", DiffuseView.class);
    target.recyclerviewDevices = Utils.findRequiredViewAsType(source, R.id.recyclerview_devices, "field 'recyclerviewDevices'", RecyclerView.class);
    target.btResearch = Utils.findRequiredViewAsType(source, R.id.bt_research, "field 'btResearch'", Button.class);
    target.btBuyDevice = Utils.findRequiredViewAsType(source, R.id.bt_buy_device, "field 'btBuyDevice'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleEnableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so even an unbind that fails partway cannot be
    // repeated.
    this.target = null;

    target.ivSearchGif = null;
    target.recyclerviewDevices = null;
    target.btResearch = null;
    target.btBuyDevice = null;
  }
}
