/*
 * Response binding WSOResponse's type parameter to JpushTag, with no added members.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.JpushTag;

class GetPushTagResponse extends WSOResponse<JpushTag>
{
	private static final long serialVersionUID = 1L;
}
