/*
 * Carries a short record summary: an int record_id, record_mdd_name, use_num, car number and start
 * date. The strings pass through untouched, so use_num and start_date keep whatever text the
 * caller set.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class PaicheTable implements IEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * The key is named record_id, so reflective readers see that property, not the id used by most
	 * sibling beans here.
	 */
	private int record_id;
	private String record_mdd_name;
	private String use_num;
	private String record_car_number;
	private String start_date;

	public int getRecord_id() {
		return record_id;
	}
	public void setRecord_id(int record_id) {
		this.record_id = record_id;
	}
	public String getRecord_mdd_name() {
		return record_mdd_name;
	}
	public void setRecord_mdd_name(String record_mdd_name) {
		this.record_mdd_name = record_mdd_name;
	}
	public String getUse_num() {
		return use_num;
	}
	public void setUse_num(String use_num) {
		this.use_num = use_num;
	}
	public String getRecord_car_number() {
		return record_car_number;
	}
	public void setRecord_car_number(String record_car_number) {
		this.record_car_number = record_car_number;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
}
