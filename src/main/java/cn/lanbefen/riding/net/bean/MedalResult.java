/*
 * Groups medals under an id and name, one MedalResult per group.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class MedalResult {
	public int id;
	public String name;
	public List<Medal> medals;
}
