/*
 * Mutable bean for one car type on an SQ request: type id, type_name, car_personnum, cnt and a
 * count flag, each reached through a plain getter and setter.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 申请单车辆
 *
 */
public class SQCarTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int car_type_id; // 车辆类型id
	private String type_name; // 车辆名称
	private int car_personnum; // 乘车人数
	private int cnt; // 编辑车辆数量
	/**
	 * Separate from cnt. It starts at 0, the same as the int default, and setCount accepts any
	 * int, so callers decide what non-zero values mean.
	 */
	private int count = 0;//标记是否点击
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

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

	public int getCar_personnum() {
		return car_personnum;
	}

	public void setCar_personnum(int car_personnum) {
		this.car_personnum = car_personnum;
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

}
