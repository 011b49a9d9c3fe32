/*
 * Serializable project record that the afinal sqlite annotations map to the table ProjectDB, with
 * androidId as the id column.
 */
package com.dravanix.entity;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "ProjectDB")
public class Project implements IEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * This int id is separate from the String projectid.
	 */
	@Id
	private int androidId;

	private String projectid;

	private String projectname;

	/**
	 * custid and officeid are ints that default to 0, while projectid is a String that defaults to
	 * null.
	 */
	private int custid;

	private int officeid;

	public int getCustid() {
		return custid;
	}

	public void setCustid(int custid) {
		this.custid = custid;
	}

	public int getOfficeid() {
		return officeid;
	}

	public void setOfficeid(int officeid) {
		this.officeid = officeid;
	}

	public int getAndroidId() {
		return androidId;
	}

	public void setAndroidId(int androidId) {
		this.androidId = androidId;
	}

	public String getProjectid() {
		return projectid;
	}

	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}

	public String getProjectname() {
		return projectname;
	}

	public void setProjectname(String projectname) {
		this.projectname = projectname;
	}

}
