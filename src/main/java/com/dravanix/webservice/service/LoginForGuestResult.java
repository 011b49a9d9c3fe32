/*
 * Response binding WSOResponse's type parameter to LoginForGuestVO, with a fixed serialVersionUID.
 */
package com.dravanix.webservice.service;

class LoginForGuestResult extends WSOResponse<LoginForGuestVO>
{
	private static final long serialVersionUID = 4014656977827225041L;
}
