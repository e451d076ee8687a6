// Stand-in for the CyberCloud SDK (CyberCloud.Sdk, not served): the SDK's callback interface.
package CyberCloud.Sdk.Interface;

import CyberCloud.Sdk.Vo.CSDK_Result;
import CyberCloud.Sdk.Vo.DIYDevInputMsg;

public interface ISdkCallBack {

    void InitCalBack(CSDK_Result result);

    void RegisterDIYDevInputMsgCallBack(CSDK_Result result, String message);

    void DIYDevInputMsgCallBack(DIYDevInputMsg inputMsg, String message, int type);

    void DevOutputMsgCallBack(CSDK_Result result, String message, int type);
}
