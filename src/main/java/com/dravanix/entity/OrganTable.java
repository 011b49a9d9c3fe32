/*
 * A department's numeric id and name; OrganAdapter shows the name as each row's text.
 */
package com.dravanix.entity;

/**
 * 部门
 */
public class OrganTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int organ_id; // 部门id
	private String organ_name; // 部门名称

	public int getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(int organ_id) {
		this.organ_id = organ_id;
	}

	public String getOrgan_name() {
		return organ_name;
	}

	public void setOrgan_name(String organ_name) {
		this.organ_name = organ_name;
	}
}
