/*
 * Mutable bean for one assigned car: type id and name, car id, car name, car number, driver id and
 * driver name, plus its own id. Apart from id it has the same fields as SubmitGongwuCarInfo, and
 * SubmitCarInfoDataBase holds a list of them.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class SubmitCheduiCarInfo implements IEntity {

	/**
	 * 审核 车辆详情
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Only field absent from SubmitGongwuCarInfo; it stays 0 until setId is called.
	 */
	private int id;
	private int record_car_type;//车辆类型
	private String record_car_typename;//车辆类型名称
	private int record_car_id;//车辆id
	private String record_car_name;//车型名称
	private String record_car_number;//车牌号
	/**
	 * The driver is kept twice, as this int and as record_driver_name. The setters do not keep the
	 * pair in step, so callers must set both.
	 */
	private int record_driver;//司机
	private String record_driver_name;//司机名字
	
	public String getRecord_driver_name() {
		return record_driver_name;
	}
	public void setRecord_driver_name(String record_driver_name) {
		this.record_driver_name = record_driver_name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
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
	
	
	
}
