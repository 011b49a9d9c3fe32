/*
 * Mutable bean for one row of the SQ request list, with a plain, unchecked getter and setter for
 * each field. Its fields match SPTable except that wf_nextvalue is absent, so code copying between
 * the two must fill that field separately.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

/**
 * 申请列表类
 *
 */
public class SQTable implements IEntity {
	private static final long serialVersionUID = 1L;
	private int record_id; // 申请编号
	private String record_date; // 外出日期
	private String record_mdd_name; // 目的地
	private int plan_personnum; // 申请人数
	private int cnt; // 车辆数目
	/**
	 * Plain int with no set of allowed values enforced here; an unset instance reports 0.
	 */
	private int record_state; // 申请状态
	/**
	 * Stays null until setWf_display is called.
	 */
	private String wf_display;//流程描述
	
	
	
	public String getWf_display() {
		return wf_display;
	}

	public void setWf_display(String wf_display) {
		this.wf_display = wf_display;
	}

	public int getRecord_id() {
		return record_id;
	}

	public void setRecord_id(int record_id) {
		this.record_id = record_id;
	}

	public String getRecord_date() {
		return record_date;
	}

	public void setRecord_date(String record_date) {
		this.record_date = record_date;
	}

	public String getRecord_mdd_name() {
		return record_mdd_name;
	}

	public void setRecord_mdd_name(String record_mdd_name) {
		this.record_mdd_name = record_mdd_name;
	}

	public int getPlan_personnum() {
		return plan_personnum;
	}

	public void setPlan_personnum(int plan_personnum) {
		this.plan_personnum = plan_personnum;
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public int getRecord_state() {
		return record_state;
	}

	public void setRecord_state(int record_state) {
		this.record_state = record_state;
	}

}
