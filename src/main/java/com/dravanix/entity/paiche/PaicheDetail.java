/*
 * Holds the widest view of a record: requester and approver names with phones, a driver leader's
 * name and phone, car type as both an int and a name, planned and actual dates, a person count,
 * readings and oil_jine. Every field is independent, and the setters store exactly what they
 * receive. Pairs such as record_car_type and record_car_typename can therefore disagree, and
 * nothing is derived from another field. Until set, ints read 0 and strings read null.
 */
package com.dravanix.entity.paiche;

import com.dravanix.entity.IEntity;

public class PaicheDetail implements IEntity{
	private static final long serialVersionUID = 1L;
	/**
	 * Any int is accepted and the bean gives values no meaning, so an unset value reads as 0.
	 */
	private int paiche_protype;
	private String paiche_memo;
	private String use_time_memo;
	/**
	 * Phones are strings, so leading zeros and symbols survive, and no format is enforced.
	 */
	private String record_bm_personphone;
	private String record_bmsp_personphone;
	private String record_driver_leadername;
	private String record_driver_leaderphone;
	/**
	 * The numeric car type sits beside the string record_car_typename and record_car_index; all
	 * three are set independently and nothing keeps them in step.
	 */
	private int record_car_type;
	private String record_car_index;
	private String record_bm_name;
	private String record_bm_person;
	private String record_bmsp_person;
	private String record_date;
	private String plan_date;
	/**
	 * use_time and use_time_memo are both free text with no link between them; the memo's
	 * accessors sit near the top of the class and use_time's near the end.
	 */
	private String use_time;
	/**
	 * This int count has no lower bound, and 0 is both the default and a value a caller may set,
	 * so it cannot tell none from not filled.
	 */
	private int plan_personnum;
	private String record_mdd_name;
	private String staff_name;
	private String record_driver_qsdate;
	private String record_car_typename;
	private String record_car_number;
	private String record_car_name;
	/**
	 * Start and end dates are strings, so no ordering check is done, and an end_date before
	 * start_date is stored as given.
	 */
	private String start_date;
	private String end_date;
	private String start_num;
	private String end_num;
	/**
	 * Readings are strings; computing or checking use_num against start_num and end_num needs
	 * parsing outside this bean.
	 */
	private String use_num;
	/**
	 * This is stored as a string like the readings, so no rounding or arithmetic happens here.
	 */
	private String oil_jine;
	
	
	/**
	 * JavaBeans introspection derives property names from these accessors. For example,
	 * getPaiche_protype gives paiche_protype, so renaming an accessor changes the name that any
	 * reflective reader looks for.
	 */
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
	public String getUse_time_memo() {
		return use_time_memo;
	}
	public void setUse_time_memo(String use_time_memo) {
		this.use_time_memo = use_time_memo;
	}
	public String getRecord_bm_personphone() {
		return record_bm_personphone;
	}
	public void setRecord_bm_personphone(String record_bm_personphone) {
		this.record_bm_personphone = record_bm_personphone;
	}
	public String getRecord_bmsp_personphone() {
		return record_bmsp_personphone;
	}
	public void setRecord_bmsp_personphone(String record_bmsp_personphone) {
		this.record_bmsp_personphone = record_bmsp_personphone;
	}
	public String getRecord_driver_leadername() {
		return record_driver_leadername;
	}
	public void setRecord_driver_leadername(String record_driver_leadername) {
		this.record_driver_leadername = record_driver_leadername;
	}
	public String getRecord_driver_leaderphone() {
		return record_driver_leaderphone;
	}
	public void setRecord_driver_leaderphone(String record_driver_leaderphone) {
		this.record_driver_leaderphone = record_driver_leaderphone;
	}
	public int getRecord_car_type() {
		return record_car_type;
	}
	public void setRecord_car_type(int record_car_type) {
		this.record_car_type = record_car_type;
	}
	public String getRecord_car_index() {
		return record_car_index;
	}
	public void setRecord_car_index(String record_car_index) {
		this.record_car_index = record_car_index;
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
	public String getRecord_bmsp_person() {
		return record_bmsp_person;
	}
	public void setRecord_bmsp_person(String record_bmsp_person) {
		this.record_bmsp_person = record_bmsp_person;
	}
	public String getRecord_date() {
		return record_date;
	}
	public void setRecord_date(String record_date) {
		this.record_date = record_date;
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
	public String getRecord_mdd_name() {
		return record_mdd_name;
	}
	public void setRecord_mdd_name(String record_mdd_name) {
		this.record_mdd_name = record_mdd_name;
	}
	public String getStaff_name() {
		return staff_name;
	}
	public void setStaff_name(String staff_name) {
		this.staff_name = staff_name;
	}
	public String getRecord_driver_qsdate() {
		return record_driver_qsdate;
	}
	public void setRecord_driver_qsdate(String record_driver_qsdate) {
		this.record_driver_qsdate = record_driver_qsdate;
	}
	public String getRecord_car_typename() {
		return record_car_typename;
	}
	public void setRecord_car_typename(String record_car_typename) {
		this.record_car_typename = record_car_typename;
	}
	public String getRecord_car_number() {
		return record_car_number;
	}
	public void setRecord_car_number(String record_car_number) {
		this.record_car_number = record_car_number;
	}
	public String getRecord_car_name() {
		return record_car_name;
	}
	public void setRecord_car_name(String record_car_name) {
		this.record_car_name = record_car_name;
	}
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}
	public String getStart_num() {
		return start_num;
	}
	public void setStart_num(String start_num) {
		this.start_num = start_num;
	}
	public String getEnd_num() {
		return end_num;
	}
	public void setEnd_num(String end_num) {
		this.end_num = end_num;
	}
	public String getUse_time() {
		return use_time;
	}
	public void setUse_time(String use_time) {
		this.use_time = use_time;
	}
	public String getUse_num() {
		return use_num;
	}
	public void setUse_num(String use_num) {
		this.use_num = use_num;
	}
	public String getOil_jine() {
		return oil_jine;
	}
	public void setOil_jine(String oil_jine) {
		this.oil_jine = oil_jine;
	}
	
}
