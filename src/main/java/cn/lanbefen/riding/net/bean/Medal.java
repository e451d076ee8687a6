/*
 * Medal with id, type, condition text, name and a Condition list.
 */
package cn.lanbefen.riding.net.bean;

import java.util.List;

public class Medal {

public int id;

public int typeId;

public String conditionDesc;

public String name;
	public List<Condition> conditions;

}
