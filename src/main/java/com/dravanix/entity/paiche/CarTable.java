/*
 * Carries a car's int id and its record_car_number as a plain mutable bean; nothing is checked, so
 * the id reads 0 and the number reads null until set.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class CarTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int id;
	private String record_car_number;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getRecord_car_number() {
		return record_car_number;
	}
	public void setRecord_car_number(String record_car_number) {
		this.record_car_number = record_car_number;
	}
	
}
