/*
 * Wrapper holding one list of SubmitCheduiCarInfo under car_info, with no record list beside it.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

import java.util.List;

public class SubmitCarInfoDataBase implements IEntity {

	
	/**
	 * 车辆详情
	 */
	private static final long serialVersionUID = 1L;
	
	private List<SubmitCheduiCarInfo> car_info;

	
	/**
	 * Returns the stored list reference itself, or null if it was never set.
	 */
	public List<SubmitCheduiCarInfo> getCar_info() {
		return car_info;
	}

	public void setCar_info(List<SubmitCheduiCarInfo> car_info) {
		this.car_info = car_info;
	}
	
	
	
}
