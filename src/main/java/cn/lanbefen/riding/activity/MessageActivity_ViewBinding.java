/*
 * Looks up the message screen's back button, list and empty label by id and assigns them to
 * MessageActivity's fields, and unbind nulls all three.
 */
package cn.lanbefen.riding.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanbefen.riding.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a layout missing any of these ids, or holding a view of another
     * type, throws during binding.
     */
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.ivActivityMessageBack = Utils.findRequiredViewAsType(source, R.id.iv_activity_message_back, "field 'ivActivityMessageBack'", ImageView.class);
        target.recyActivityMessage = Utils.findRequiredViewAsType(source, R.id.recy_activity_message, "field 'recyActivityMessage'", RecyclerView.class);
        target.tvActivityMessageNomessage = Utils.findRequiredViewAsType(source, R.id.tv_activity_message_nomessage, "field 'tvActivityMessageNomessage'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field nulled before clearing views, so a
        // repeated unbind throws instead of acting twice.
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivActivityMessageBack = null;
        target.recyActivityMessage = null;
        target.tvActivityMessageNomessage = null;
    }
}
