/*
 * An approver's numeric staff id and name; App.sp holds the one currently chosen. Unlike in
 * LoginUser, staff_id here is an int.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 审批人
 */
public class SPPersonTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int staff_id; // 审批人id
	private String staff_name; // 审批人姓名

	public int getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}

	public String getStaff_name() {
		return staff_name;
	}

	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}
}
