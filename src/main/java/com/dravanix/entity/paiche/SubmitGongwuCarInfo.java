/*
 * Mutable bean for one car on a gongwu paiche submission: car type id and name, car id, name and
 * number, and driver id and name, each behind a plain getter and setter. It matches
 * SubmitCheduiCarInfo minus the id field, and SubmitGongwuRecordInfoDataBase lists these in
 * car_info.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class SubmitGongwuCarInfo implements IEntity{

	/**
	 * 公务车 排车 实体类
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Each id is stored next to its display name. Nothing here ties an id to its name, so both
	 * must be set together.
	 */
	private int record_car_type;
	private String record_car_typename;
	private int record_car_id;
	private String record_car_name;
	private String record_car_number;
	private int record_driver;
	/**
	 * Stays null until it is set.
	 */
	private String record_driver_name;
	
	public int getRecord_car_type() {
		return record_car_type;
	}
	public void setRecord_car_type(int record_car_type) {
		this.record_car_type = record_car_type;
	}
	public String getRecord_car_typename() {
		return record_car_typename;
	}
	public void setRecord_car_typename(String record_car_typename) {
		this.record_car_typename = record_car_typename;
	}
	public int getRecord_car_id() {
		return record_car_id;
	}
	public void setRecord_car_id(int record_car_id) {
		this.record_car_id = record_car_id;
	}
	public String getRecord_car_name() {
		return record_car_name;
	}
	public void setRecord_car_name(String record_car_name) {
		this.record_car_name = record_car_name;
	}
	public String getRecord_car_number() {
		return record_car_number;
	}
	public void setRecord_car_number(String record_car_number) {
		this.record_car_number = record_car_number;
	}
	public int getRecord_driver() {
		return record_driver;
	}
	public void setRecord_driver(int record_driver) {
		this.record_driver = record_driver;
	}
	public String getRecord_driver_name() {
		return record_driver_name;
	}
	public void setRecord_driver_name(String record_driver_name) {
		this.record_driver_name = record_driver_name;
	}
	
	

}
