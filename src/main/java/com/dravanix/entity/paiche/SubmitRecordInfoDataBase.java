/*
 * Upload wrapper that pairs a record_info list of SubmitRecordInfo with a car_info list of
 * SubmitCarInfo, the counterpart of SubmitGongwuRecordInfoDataBase. Both lists start null and are
 * stored and returned by reference.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

import java.util.List;

/**
 * 上传 车辆信息 和 其他信息
 *
 */
public class SubmitRecordInfoDataBase implements IEntity{
	/**
	 * 上传 车辆信息 和 其他信息
	 */
	private static final long serialVersionUID = 1L;
	
	private List<SubmitRecordInfo> record_info;
	private List<SubmitCarInfo> car_info;
	

	public List<SubmitCarInfo> getCar_info() {
		return car_info;
	}

	public void setCar_info(List<SubmitCarInfo> car_info) {
		this.car_info = car_info;
	}

	public List<SubmitRecordInfo> getRecord_info() {
		return record_info;
	}

	public void setRecord_info(List<SubmitRecordInfo> record_info) {
		this.record_info = record_info;
	}
	
	


}
