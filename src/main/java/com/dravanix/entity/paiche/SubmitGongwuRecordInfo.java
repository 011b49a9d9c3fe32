/*
 * Mutable bean for the record part of a gongwu paiche submission: memo, protype, bm id, name and
 * person, mdd id and name, bmsp id and person, plan_date and plan_personnum. Its fields match
 * SubmitRecordInfo, except that plan_personnum is an int here and a String there, so values moving
 * between the two need converting. Accessors store and return values unchecked.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class SubmitGongwuRecordInfo implements IEntity{
	/**
	 * 公务车 排车 实体类
	 */
	private static final long serialVersionUID = 1L;
	private String paiche_memo;
	/**
	 * Plain int; no allowed range is checked, and an unset instance reports 0.
	 */
	private int paiche_protype;

	private int record_bm_id;
	private String record_bm_name;
	private String record_bm_person;
	private int record_mdd_id;
	private String record_mdd_name;
	private int record_bmsp_id;
	private String record_bmsp_person;
	/**
	 * Kept as a String, so no date format is parsed or checked here.
	 */
	private String plan_date;
	/**
	 * An int here, unlike the String of the same name in SubmitRecordInfo; a value of 0 cannot be
	 * told apart from one that was never set.
	 */
	private int plan_personnum;

	
	public int getPaiche_protype() {
		return paiche_protype;
	}
	public void setPaiche_protype(int paiche_protype) {
		this.paiche_protype = paiche_protype;
	}
	public String getPaiche_memo() {
		return paiche_memo;
	}
	public void setPaiche_memo(String paiche_memo) {
		this.paiche_memo = paiche_memo;
	}
	public int getRecord_bm_id() {
		return record_bm_id;
	}
	public void setRecord_bm_id(int record_bm_id) {
		this.record_bm_id = record_bm_id;
	}
	public String getRecord_bm_name() {
		return record_bm_name;
	}
	public void setRecord_bm_name(String record_bm_name) {
		this.record_bm_name = record_bm_name;
	}
	public String getRecord_bm_person() {
		return record_bm_person;
	}
	public void setRecord_bm_person(String record_bm_person) {
		this.record_bm_person = record_bm_person;
	}
	public int getRecord_mdd_id() {
		return record_mdd_id;
	}
	public void setRecord_mdd_id(int record_mdd_id) {
		this.record_mdd_id = record_mdd_id;
	}
	public String getRecord_mdd_name() {
		return record_mdd_name;
	}
	public void setRecord_mdd_name(String record_mdd_name) {
		this.record_mdd_name = record_mdd_name;
	}
	public int getRecord_bmsp_id() {
		return record_bmsp_id;
	}
	public void setRecord_bmsp_id(int record_bmsp_id) {
		this.record_bmsp_id = record_bmsp_id;
	}
	public String getRecord_bmsp_person() {
		return record_bmsp_person;
	}
	public void setRecord_bmsp_person(String record_bmsp_person) {
		this.record_bmsp_person = record_bmsp_person;
	}
	public String getPlan_date() {
		return plan_date;
	}
	public void setPlan_date(String plan_date) {
		this.plan_date = plan_date;
	}
	public int getPlan_personnum() {
		return plan_personnum;
	}
	public void setPlan_personnum(int plan_personnum) {
		this.plan_personnum = plan_personnum;
	}

	
	
	
	
}
