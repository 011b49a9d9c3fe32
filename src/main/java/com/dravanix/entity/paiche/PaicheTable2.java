/*
 * Holds a record row that adds a specific car number and name and a staff_name to the date,
 * record_mdd_name and record_bm_person fields. Unlike PaicheTable3 and PaicheTable4, it has no
 * state field, and each setter stores its value unchanged.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class PaicheTable2 implements IEntity{
	private static final long serialVersionUID = 1L;
	private int id;
	private String record_date;
	private String record_mdd_name;
	private String record_bm_person;
	/**
	 * Car number and car name are separate strings, and nothing checks that they refer to the same
	 * car.
	 */
	private String record_car_number;
	private String record_car_name;
	/**
	 * Only a name is kept, with no staff id, so matching back to a staff record must go through
	 * the name.
	 */
	private String staff_name;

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
	public String getStaff_name() {
		return staff_name;
	}
	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}
	
	
}
