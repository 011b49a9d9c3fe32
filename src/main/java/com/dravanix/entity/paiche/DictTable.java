/*
 * A dictionary entry's numeric id and name, with the same field names as MDDTable, which holds
 * destinations.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 字典项
 */
public class DictTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int type_id; // 字典id
	private String type_name; // 字典名称

	public int getType_id() {
		return type_id;
	}

	public void setType_id(int type_id) {
		this.type_id = type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
