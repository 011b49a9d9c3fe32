/*
 * A department's numeric id and name, like OrganTable but stored under bm_ field names.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 部门
 */
public class BMTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int bm_id; // 部门id
	private String bm_name; // 部门名称

	public int getBm_id() {
		return bm_id;
	}

	public void setBm_id(int bm_id) {
		this.bm_id = bm_id;
	}

	public String getBm_name() {
		return bm_name;
	}

	public void setBm_name(String bm_name) {
		this.bm_name = bm_name;
	}
}
