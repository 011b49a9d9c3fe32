/*
 * Response binding WSOResponse's type parameter to GetDataBase, with no added members.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetDataBase;

class GetOrganTableResponse extends WSOResponse<GetDataBase>
{
	private static final long serialVersionUID = 1L;
}
