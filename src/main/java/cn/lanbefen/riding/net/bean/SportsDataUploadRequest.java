/*
 * Inherits every SportsDataUpload field and adds datas, a list of further SportsDataUpload
 * entries.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class SportsDataUploadRequest  extends  SportsDataUpload{
	public List<SportsDataUpload> datas;
}
