package tv.lanbefen.utils.afinal_http.entityhandler;

/**
 * Progress listener; uploading tells upload reports apart from download reports.
 */
public interface EntityCallBack {
	
	/**
	 * 进度监控
	 * <b>@param count</b> 计数
	 * <b>@param current</b> 当前位置
	 * <b>@param uploading</b> 是否是上传监控
	 */
	public void callBack(long count, long current, boolean uploading);
}
