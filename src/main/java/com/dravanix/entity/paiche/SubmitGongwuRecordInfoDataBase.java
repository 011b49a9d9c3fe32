/*
 * Wrapper pairing a record_info list of SubmitGongwuRecordInfo with a car_info list of
 * SubmitGongwuCarInfo. Both start null, and the setters store the passed list references as they
 * are.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

import java.util.List;

public class SubmitGongwuRecordInfoDataBase implements IEntity{

	
	/**
	 * 公务车 排车 实体类
	 */
	private static final long serialVersionUID = 1L;
	
	private List<SubmitGongwuRecordInfo> record_info;
	private List<SubmitGongwuCarInfo> car_info;
	

	public List<SubmitGongwuRecordInfo> getRecord_info() {
		return record_info;
	}

	public void setRecord_info(List<SubmitGongwuRecordInfo> record_info) {
		this.record_info = record_info;
	}

	public List<SubmitGongwuCarInfo> getCar_info() {
		return car_info;
	}

	
	public void setCar_info(List<SubmitGongwuCarInfo> car_info) {
		this.car_info = car_info;
	}

	
}
