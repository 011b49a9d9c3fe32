/*
 * Holds a finished record's end date and cancel date with names, car details and a use_num value.
 * Each setter stores its argument unchanged and no field is computed from another, so callers
 * supply every value themselves, and unset strings read null.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class HistoryTable implements IEntity{
	private static final long serialVersionUID = 1L;
	private int id;
	private String end_date;
	/**
	 * This is kept apart from end_date, and the bean never compares the two or requires either one
	 * to be present.
	 */
	private String record_driver_canceldate;
	private String record_mdd_name;
	private String record_bm_person;
	private String record_car_number;
	private String record_car_name;
	private String staff_name;
	/**
	 * use_num is text, not a number, so any arithmetic on it needs parsing by the caller, and a
	 * null here means it was never set.
	 */
	private String use_num;
	
	public String getUse_num() {
		return use_num;
	}
	public void setUse_num(String use_num) {
		this.use_num = use_num;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getRecord_driver_canceldate() {
		return record_driver_canceldate;
	}
	public void setRecord_driver_canceldate(String record_driver_canceldate) {
		this.record_driver_canceldate = record_driver_canceldate;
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
	public String getStaff_name() {
		return staff_name;
	}
	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}
}
