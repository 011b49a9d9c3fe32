/*
 * Holds the same string fields as LoginForGuestVO plus an int organ_id; LoginResult uses it as
 * payload type.
 */
package com.dravanix.webservice.service;

class LoginVO 
{
	public String mobile;

	public String pwd;

	public String staff_id;

	public String token;

	public String staff_name;

	public String appid;

	public String modules;

	public String organ_name;
	
	public int organ_id;
	
	public String remaind_days;
}
