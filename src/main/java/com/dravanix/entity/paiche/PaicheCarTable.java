/*
 * One vehicle that can be dispatched: its id, plate number, name and state code.
 * PaicheCarTypeActivity reads an instance from the "car" result extra and stores it in
 * App.paicheCarTable.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 派车车辆
 */
public class PaicheCarTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int record_car_id; // 车辆id
	private String car_number; // 车牌号
	private String car_name; // 车辆名称
	private int record_state; // 车辆状态，100为出车中

	public int getRecord_car_id() {
		return record_car_id;
	}

	public void setRecord_car_id(int record_car_id) {
		this.record_car_id = record_car_id;
	}

	public String getCar_number() {
		return car_number;
	}

	public void setCar_number(String car_number) {
		this.car_number = car_number;
	}

	public String getCar_name() {
		return car_name;
	}

	public void setCar_name(String car_name) {
		this.car_name = car_name;
	}

	public int getRecord_state() {
		return record_state;
	}

	public void setRecord_state(int record_state) {
		this.record_state = record_state;
	}
}
