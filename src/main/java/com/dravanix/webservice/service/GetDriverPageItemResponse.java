/*
 * Response binding WSOResponse's type parameter to GetResponse, with no added members.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;

class GetDriverPageItemResponse extends WSOResponse<GetResponse>
{
	private static final long serialVersionUID = 1L;
}
