/*
 * Carries one row that joins record fields with staff details: dates, names, car number and name,
 * a phone, and int staff and state values. No field is parsed, checked or derived from another,
 * and each setter stores its argument as given. Until set, the ints read 0 and the strings read
 * null.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class DriverTable implements IEntity{
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Dates are plain strings, so their format is whatever the caller set, and no ordering or
	 * comparison is done here.
	 */
	private String record_date;
	private String record_mdd_name;
	private String record_bm_person;
	private String record_car_number;
	private String record_car_name;
	private String staff_name;
	/**
	 * Any int is accepted and the class gives no meaning to particular values, so a never-set
	 * state reads as 0, the same as an explicit 0.
	 */
	private int record_state;
	private String mobile_phone;
	private String plan_date;
	
	public String getPlan_date() {
		return plan_date;
	}
	public void setPlan_date(String plan_date) {
		this.plan_date = plan_date;
	}
	public String getMobile_phone() {
		return mobile_phone;
	}
	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getRecord_date() {
		return record_date;
	}
	public void setRecord_date(String record_date) {
		this.record_date = record_date;
	}
	public String getRecord_mdd_name() {
		return record_mdd_name;
	}
	public void setRecord_mdd_name(String record_mdd_name) {
		this.record_mdd_name = record_mdd_name;
	}
	public String getRecord_bm_person() {
		return record_bm_person;
	}
	public void setRecord_bm_person(String record_bm_person) {
		this.record_bm_person = record_bm_person;
	}
	public String getRecord_car_number() {
		return record_car_number;
	}
	public void setRecord_car_number(String record_car_number) {
		this.record_car_number = record_car_number;
	}
	public String getRecord_car_name() {
		return record_car_name;
	}
	public void setRecord_car_name(String record_car_name) {
		this.record_car_name = record_car_name;
	}
	public int getStaff_id() {
		return staff_id;
	}
	public void setStaff_id(int staff_id) {
		this.staff_id = staff_id;
	}
	/**
	 * This field is declared after its accessors; where a field sits in the class body changes
	 * nothing about how it is used.
	 */
	private int staff_id;
	public String getStaff_name() {
		return staff_name;
	}
	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}
	public int getRecord_state() {
		return record_state;
	}
	public void setRecord_state(int record_state) {
		this.record_state = record_state;
	}
}
