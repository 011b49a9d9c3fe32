/*
 * Carries the metadata of the newest installable package: its download url, version name and
 * numeric code, force value, update notes and the modules it applies to. All fields are filled
 * through setters; date has a setter but no getter.
 */
package com.dravanix.entity;

/**
 * 最新版本安装包信息
 */
public class APKInfo implements IEntity {
	private static final long serialVersionUID = 1L;
	private String date;
	private String url;
	private String versionName;
	private int versionCode;
	private String force;
	/** 更新说明，"Z"表示换行 */
	private String versionDesc;
	/** 生效模块，以","分隔；为空时对所有用户生效 */
	private String effectMod;

	public void setDate(String date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getForce() {
		return force;
	}

	public void setForce(String force) {
		this.force = force;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getEffectMod() {
		return effectMod;
	}

	public void setEffectMod(String effectMod) {
		this.effectMod = effectMod;
	}
}
