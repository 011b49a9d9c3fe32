/*
 * Response binding WSOResponse's type parameter to Project, with a fixed serialVersionUID.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.Project;

class GetProjectsResult extends WSOResponse<Project>
{
	private static final long serialVersionUID = 4014656977827225041L;
}
