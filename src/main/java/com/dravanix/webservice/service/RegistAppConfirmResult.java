/*
 * Response binding WSOResponse's type parameter to LoginUser, with a fixed serialVersionUID.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.LoginUser;

class RegistAppConfirmResult extends WSOResponse<LoginUser>
{
	private static final long serialVersionUID = 4014656977827225041L;
}
