package com.dravanix.webservice.service;

/**
 * Plain holder of string fields for a login reply, used as LoginForGuestResult's payload type.
 */
class LoginForGuestVO 
{
	public String mobile;

	public String pwd;

	public String staff_id;

	public String token;

	public String staff_name;

	public String appid;

	public String modules;

	public String organ_name;
	
	public String remaind_days;
}
