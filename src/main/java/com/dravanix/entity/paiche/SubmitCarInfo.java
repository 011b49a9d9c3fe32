/*
 * Mutable bean carrying only a car type id and its type name, the same first two fields that
 * SubmitCheduiCarInfo and SubmitGongwuCarInfo hold; SubmitRecordInfoDataBase collects these in its
 * car_info list.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class SubmitCarInfo implements IEntity {

	/**
	 * 申请提交 车辆类型
	 */
	private static final long serialVersionUID = 1L;
	private int record_car_type;//车辆类型
	private String record_car_typename;//车辆类型名称
	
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
	
	
	
}
