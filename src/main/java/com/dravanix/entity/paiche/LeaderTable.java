/*
 * Pairs a staff_name and mobile_phone with an int staff_id; the setters store values unchecked, so
 * staff_id reads 0 and both strings read null until set.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class LeaderTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private String staff_name;
	private String mobile_phone;
	private int staff_id;
	public String getStaff_name() {
		return staff_name;
	}
	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}
	public String getMobile_phone() {
		return mobile_phone;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public int getStaff_id() {
		return staff_id;
	}
	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}
	
}
