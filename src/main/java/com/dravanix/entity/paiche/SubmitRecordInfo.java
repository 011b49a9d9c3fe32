/*
 * Mutable bean for the record part of a submission, holding paiche memo and protype, bm, mdd and
 * bmsp details, plan_date and plan_personnum. It mirrors SubmitGongwuRecordInfo field for field
 * but keeps plan_personnum as a String, and SubmitRecordInfoDataBase lists these in record_info.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class SubmitRecordInfo implements IEntity {

	/**
	 * 提交信息
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The memo and the protype are both taken unchecked; an unset protype reads 0 and an unset
	 * memo reads null.
	 */
	private String paiche_memo;//用车事由
	private int paiche_protype;//用车类型

	//陪员信息
	private int record_bm_id;//陪员部门ID
	/**
	 * The bm id and name are separate fields, and no setter keeps them consistent, so both must be
	 * set.
	 */
	private String record_bm_name;//陪员部门名称
	private String record_bm_person;//陪员人员
	//目的地
	private int record_mdd_id;//目的地ID
	private String record_mdd_name;//目的地名称

	//陪审人信息
	private int record_bmsp_id;//陪审人ID
	private String record_bmsp_person;//陪审人名称

	/**
	 * Plain String; no date format is checked.
	 */
	private String plan_date;//预定日期
	/**
	 * A String, unlike the int plan_personnum in SubmitGongwuRecordInfo and SPTable. Nothing here
	 * checks that it holds a number, and null means it was never set.
	 */
	private String plan_personnum;//招待人数
	
	
	public int getPaiche_protype() {
		return paiche_protype;
	}

	public void setPaiche_protype(int paiche_protype) {
		this.paiche_protype = paiche_protype;
	}

	public int getRecord_bm_id() {
		return record_bm_id;
	}


	public String getPaiche_memo() {
		return paiche_memo;
	}

	public void setPaiche_memo(String paiche_memo) {
		this.paiche_memo = paiche_memo;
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

	public String getPlan_personnum() {
		return plan_personnum;
	}

	public void setPlan_personnum(String plan_personnum) {
		this.plan_personnum = plan_personnum;
	}
}
