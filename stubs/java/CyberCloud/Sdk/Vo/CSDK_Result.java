// Stand-in for the CyberCloud SDK (CyberCloud.Sdk, not served): a call result (no members used).
package CyberCloud.Sdk.Vo;

public class CSDK_Result {
}
