package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;

/**
 * The saved entry comes back in a GetResponse.
 */
class SaveDictTableResponse extends WSOResponse<GetResponse>
{
	/**
	 * Keep this fixed, or earlier serialized responses will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
