/*
 * A vehicle type's numeric id and name; type_name matches the field name used in the dictionary
 * entities, but car_type_id does not.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 车辆类型
 */
public class CarTypeTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int car_type_id; // 车辆类型id
	private String type_name; // 车辆类型名称

	public int getCar_type_id() {
		return car_type_id;
	}

	public void setCar_type_id(int car_type_id) {
		this.car_type_id = car_type_id;
	}

	public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
}
