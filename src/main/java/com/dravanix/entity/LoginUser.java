/*
 * Holds the signed-in user's session token, identity, department, modules and stored credentials,
 * under field names that match the login response. Most fields have both a getter and a setter,
 * but appid, RE and remaind_days can only be set. The password-change page rewrites pwd and saves
 * the user again.
 */
package com.dravanix.entity;

/**
 * 当前登录用户，经PreferenceUtil保存；字段名与登录返回的JSON键一致
 */
public class LoginUser implements IEntity {
	private static final long serialVersionUID = 1L;
	private String token;
	private String staff_name;
	private String staff_id;
	private String appid;
	/** 可用模块编号，以","分隔 */
	private String modules;
	private String mobile;
	private String pwd;
	private boolean RE;
	private String remaind_days;
	private String organ_name;
	/**
	 * Numeric id, whereas staff_id is kept as a string.
	 */
	private int organ_id;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getStaff_name() {
		return staff_name;
	}

	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}

	public String getStaff_id() {
		return staff_id;
	}

	public void setStaff_id(String staff_id) {
		this.staff_id = staff_id;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getModules() {
		return modules;
	}

	public void setModules(String modules) {
		this.modules = modules;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public void setRE(boolean RE) {
		this.RE = RE;
	}

	public void setRemaind_days(String remaind_days) {
		this.remaind_days = remaind_days;
	}

	public String getOrgan_name() {
		return organ_name;
	}

	public void setOrgan_name(String organ_name) {
		this.organ_name = organ_name;
	}

	public int getOrgan_id() {
		return organ_id;
	}

	public void setOrgan_id(int organ_id) {
		this.organ_id = organ_id;
	}
}
