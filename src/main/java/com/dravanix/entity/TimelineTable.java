/*
 * Serializable bean of ten fields, each with a plain getter and setter and no validation or
 * conversion; unset ints read as 0 and unset strings as null.
 */
package com.dravanix.entity;

public class TimelineTable implements IEntity {

	/**
	 * Set explicitly to 1, so adding or removing fields does not by itself change the serialized
	 * version.
	 */
	private static final long serialVersionUID = 1L;
	// 关联字段
	private int relation_id;
	// 线路名称
	private String line_name;
	// 备注内容
	private String line_memo_jinfu;
	// 备注内容
	private String line_memo_lemon;
	// 日期
	private String record_date;
	// 是否到达送达地
	private int line_todetail;
	// 是否电话联系
	private int line_call;
	// 是否到达异常
	private int is_abnormal;
	// 异常人员
	private String line_staff_name;
	// 异常联系方式
	private String line_staff_mobile;

	/**
	 * line_memo_jinfu and line_memo_lemon are separate strings with identical descriptions; each
	 * accessor pair touches only its own field.
	 */
	public String getLine_memo_jinfu() {
		return line_memo_jinfu;
	}

	public void setLine_memo_jinfu(String line_memo_jinfu) {
		this.line_memo_jinfu = line_memo_jinfu;
	}

	public int getRelation_id() {
		return relation_id;
	}

	public void setRelation_id(int relation_id) {
		this.relation_id = relation_id;
	}

	public String getLine_name() {
		return line_name;
	}

	public void setLine_name(String line_name) {
		this.line_name = line_name;
	}

	public String getLine_memo_lemon() {
		return line_memo_lemon;
	}

	public void setLine_memo_lemon(String line_memo_lemon) {
		this.line_memo_lemon = line_memo_lemon;
	}

	/**
	 * record_date is kept as text, with no date parsing or format check here.
	 */
	public String getRecord_date() {
		return record_date;
	}

	public void setRecord_date(String record_date) {
		this.record_date = record_date;
	}

	/**
	 * line_todetail, line_call and is_abnormal are plain ints, and nothing here limits them to
	 * particular values.
	 */
	public int getLine_todetail() {
		return line_todetail;
	}

	public void setLine_todetail(int line_todetail) {
		this.line_todetail = line_todetail;
	}

	public int getLine_call() {
		return line_call;
	}

	public void setLine_call(int line_call) {
		this.line_call = line_call;
	}

	public int getIs_abnormal() {
		return is_abnormal;
	}

	public void setIs_abnormal(int is_abnormal) {
		this.is_abnormal = is_abnormal;
	}

	/**
	 * The staff name and mobile are independent strings; setting one does not require setting the
	 * other.
	 */
	public String getLine_staff_name() {
		return line_staff_name;
	}

	public void setLine_staff_name(String line_staff_name) {
		this.line_staff_name = line_staff_name;
	}

	public String getLine_staff_mobile() {
		return line_staff_mobile;
	}

	public void setLine_staff_mobile(String line_staff_mobile) {
		this.line_staff_mobile = line_staff_mobile;
	}

}
