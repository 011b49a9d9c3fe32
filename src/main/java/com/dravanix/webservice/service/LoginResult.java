/*
 * Response binding WSOResponse's type parameter to LoginVO, with a fixed serialVersionUID.
 */
package com.dravanix.webservice.service;

class LoginResult extends WSOResponse<LoginVO>
{
	private static final long serialVersionUID = 4014656977827225041L;
}
