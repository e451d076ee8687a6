package cn.lanbefen.riding.net.bean;

/**
 * Not a BaseResult subclass; a reply without a result key leaves 0, which reads as not bound.
 */
public class WXDisplayResult {
	
	/*
	 * {
	“result”: 1
	}
	// 错误情况：
	{“error”:”ERROR MESSAGE”}
	*/
	
	public int result; //0:未绑定   1：已绑定
}
