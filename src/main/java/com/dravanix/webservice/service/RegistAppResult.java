package com.dravanix.webservice.service;

import com.dravanix.entity.LoginUser;

/**
 * The registered user comes back as a LoginUser, like RegistAppConfirmResult.
 */
class RegistAppResult extends WSOResponse<LoginUser>
{
	/**
	 * Changing this makes previously serialized instances unreadable by Java serialization.
	 */
	private static final long serialVersionUID = 4014656977827225041L;
}
