/*
 * Carries one record with both its keys and its display text: int ids paired with string names for
 * the driver, record_bm, record_mdd and car, plus start and end dates and readings. The id and
 * name in each pair are set separately and never cross-checked, and no reading is computed from
 * another here. Ints default to 0 and strings to null, so a 0 id can mean either unset or a real
 * key.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class IngTable implements IEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The key is named record_id rather than id, so anything reading this bean as a property map
	 * sees the property name record_id.
	 */
	private int record_id;
	private int record_state;
	private String end_date;
	private String end_num;
	/**
	 * use_num, start_num and end_num are all strings and no link is enforced among them, so any
	 * numeric comparison needs parsing by the caller.
	 */
	private String use_num;
	/**
	 * This holds an int key while record_drivier_name holds text; setting one leaves the other
	 * unchanged.
	 */
	private int record_drivier;
	private String record_drivier_name;
	private int record_bm_id;
	private String record_bm_name;
	private String record_bm_person;
	private int record_mdd_id;
	private String record_mdd_name;
	private int record_car_id;
	private String record_car_number;
	private String record_car_name;
	private String start_num;
	/**
	 * Dates stay unparsed strings, so their format and order are only what the caller supplies.
	 */
	private String start_date;
	public int getRecord_id() {
		return record_id;
	}
	public void setRecord_id(int record_id) {
		this.record_id = record_id;
	}
	public int getRecord_state() {
		return record_state;
	}
	public void setRecord_state(int record_state) {
		this.record_state = record_state;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getEnd_num() {
		return end_num;
	}
	public void setEnd_num(String end_num) {
		this.end_num = end_num;
	}

	public String getUse_num() {
		return use_num;
	}
	public void setUse_num(String use_num) {
		this.use_num = use_num;
	}
	public int getRecord_drivier() {
		return record_drivier;
	}
	public void setRecord_drivier(int record_drivier) {
		this.record_drivier = record_drivier;
	}
	public String getRecord_drivier_name() {
		return record_drivier_name;
	}
	public void setRecord_drivier_name(String record_drivier_name) {
		this.record_drivier_name = record_drivier_name;
	}
	public int getRecord_bm_id() {
		return record_bm_id;
	}
	public void setRecord_bm_id(int record_bm_id) {
		this.record_bm_id = record_bm_id;
	}
	public String getRecord_bm_name() {
		return record_bm_name;
	}
	public void setRecord_bm_name(String record_bm_name) {
		this.record_bm_name = record_bm_name;
	}
	public String getRecord_bm_person() {
		return record_bm_person;
	}
	public void setRecord_bm_person(String record_bm_person) {
		this.record_bm_person = record_bm_person;
	}
	public int getRecord_mdd_id() {
		return record_mdd_id;
	}
	public void setRecord_mdd_id(int record_mdd_id) {
		this.record_mdd_id = record_mdd_id;
	}
	public String getRecord_mdd_name() {
		return record_mdd_name;
	}
	public void setRecord_mdd_name(String record_mdd_name) {
		this.record_mdd_name = record_mdd_name;
	}
	public int getRecord_car_id() {
		return record_car_id;
	}
	public void setRecord_car_id(int record_car_id) {
		this.record_car_id = record_car_id;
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
	public String getStart_num() {
		return start_num;
	}
	public void setStart_num(String start_num) {
		this.start_num = start_num;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
}
