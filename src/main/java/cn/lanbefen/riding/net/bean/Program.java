/*
 * Training program: a checked flag, a list of ProgramPoint steps, and string metadata such as
 * code, name, device, level, media URLs and total.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class Program {

	public boolean isCheck;
	public List<ProgramPoint> points;


	public String code;
	public String des;
	public String name;
	public String device;
	public String type;
	public String scene;
	public String level;
	public String imgUrl;
	public String imgUrl2;
	public String videoUrl;
	public String total;

}
