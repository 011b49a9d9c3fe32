package com.dravanix.webservice.service;

/**
 * The latest version comes back as a SoftVO.
 */
class SoftResult1 extends WSOResponse<SoftVO>
{
	/**
	 * Same value as RegistAppResult. Keep it fixed when changing SoftVO.
	 */
	private static final long serialVersionUID = 4014656977827225041L;
}
