// Stand-in for the CyberCloud SDK (CyberCloud.Sdk, not served): a DIY-device input message (no
// members used).
package CyberCloud.Sdk.Vo;

public class DIYDevInputMsg {
}
