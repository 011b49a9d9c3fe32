/*
 * Holds a record row that names a car type but no car number or driver, together with the date,
 * record_mdd_name, requester and a person count. Setters store values as given, with no checks.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class PaicheTable1 implements IEntity{
	private static final long serialVersionUID = 1L;
	private int id;
	private String record_date;
	private String record_mdd_name;
	/**
	 * Unlike most numeric-looking fields in these beans, this one is an int; it defaults to 0 and
	 * negative values are accepted.
	 */
	private int plan_personnum;
	private String record_bm_person;
	/**
	 * Only the type name is carried, not the int record_car_type that PaicheDetail also holds.
	 */
	private String record_car_typename;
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
	public int getPlan_personnum() {
		return plan_personnum;
	}
	public void setPlan_personnum(int plan_personnum) {
		this.plan_personnum = plan_personnum;
	}
	public String getRecord_bm_person() {
		return record_bm_person;
	}
	public void setRecord_bm_person(String record_bm_person) {
		this.record_bm_person = record_bm_person;
	}
	public String getRecord_car_typename() {
		return record_car_typename;
	}
	public void setRecord_car_typename(String record_car_typename) {
		this.record_car_typename = record_car_typename;
	}
	
}
