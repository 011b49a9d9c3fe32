/*
 * Holds a record row keyed on start_date, with record_mdd_name, record_bm_person, car number and
 * name, staff_name and an int record_state. Values pass through the setters unchecked;
 * record_state reads 0 and the strings read null until set.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class PaicheTable3 implements IEntity {
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * This carries start_date where PaicheTable2 carries record_date; both are plain strings with
	 * no parsing.
	 */
	private String start_date;
	private String record_mdd_name;
	private String record_bm_person;
	private String record_car_number;
	private String record_car_name;
	private String staff_name;
	/**
	 * Any int is stored. The accessors for this field come first in the class, but their order has
	 * no effect.
	 */
	private int record_state;
	
	
	public int getRecord_state() {
		return record_state;
	}
	public void setRecord_state(int record_state) {
		this.record_state = record_state;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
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
