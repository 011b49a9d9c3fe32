/*
 * Holds an int pass_id with a house code, a customer name and phone, a carrier, a pass date and
 * people_onduty, all as strings. Setters store values unchecked, so pass_id reads 0 and the
 * strings read null until set.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class PassTable implements IEntity{
	private static final long serialVersionUID = 1L;
	private int pass_id;
	private String house_code;
	private String cust_name;
	/**
	 * The phone is kept as a string so leading zeros and separators are preserved, and no format
	 * is checked.
	 */
	private String cust_tel;
	private String carrier;
	/**
	 * The date is held as text, in whatever format the caller supplies.
	 */
	private String pass_date;
	private String people_onduty;
	public int getPass_id() {
		return pass_id;
	}
	public void setPass_id(int pass_id) {
		this.pass_id = pass_id;
	}
	public String getHouse_code() {
		return house_code;
	}
	public void setHouse_code(String house_code) {
		this.house_code = house_code;
	}
	public String getCust_name() {
		return cust_name;
	}
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}
	public String getCust_tel() {
		return cust_tel;
	}
	public void setCust_tel(String cust_tel) {
		this.cust_tel = cust_tel;
	}
	public String getCarrier() {
		return carrier;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
	public String getPass_date() {
		return pass_date;
	}
	public void setPass_date(String pass_date) {
		this.pass_date = pass_date;
	}
	public String getPeople_onduty() {
		return people_onduty;
	}
	public void setPeople_onduty(String people_onduty) {
		this.people_onduty = people_onduty;
	}
}
