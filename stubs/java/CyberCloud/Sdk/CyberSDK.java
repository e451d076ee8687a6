// Stand-in for the CyberCloud SDK (CyberCloud.Sdk, not served): cloud-gaming host SDK. Init only
// records the caller's callback and answers it with a result; there is no cloud host here.
package CyberCloud.Sdk;

import android.content.Context;
import android.util.Log;

import CyberCloud.Sdk.Interface.ISdkCallBack;
import CyberCloud.Sdk.Vo.CSDK_Result;

public class CyberSDK {

    private static ISdkCallBack callBack;

    public static int CSDK_Init(Context context, ISdkCallBack sdkCallBack) {
        Log.i("CyberSDK", "CSDK_Init");
        callBack = sdkCallBack;
        if (sdkCallBack != null) {
            sdkCallBack.InitCalBack(new CSDK_Result());
        }
        return 0;
    }
}
