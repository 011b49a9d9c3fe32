package com.dravanix.webservice.service;

/**
 * Latest-version record; the field names are the JSON keys (versionDes without "c").
 */
class SoftVO 
{
	public String date;

	public String url;

	public String versionName;

	public int versionCode;

	/**
	 * force is a String, not a boolean, so callers must compare its text.
	 */
	public String force;

	public String versionDes;

	public String effectMod;
}
