/*
 * Shows short or long Android toasts from either a literal string or a string resource id,
 * creating and showing each toast in one call.
 */
package tv.lanbefen.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void toastShort(Context mContext, String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    public static void toastShortById(Context mContext, int textId) {

        // getString throws Resources.NotFoundException when textId does not name a string
        // resource.
        Toast.makeText(mContext, mContext.getResources().getString(textId), Toast.LENGTH_SHORT).show();
    }

    public static void toastLong(Context mContext, String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_LONG).show();
    }

    public static void toastLongById(Context mContext, int textId) {
        Toast.makeText(mContext, mContext.getResources().getString(textId), Toast.LENGTH_LONG).show();
    }
}
