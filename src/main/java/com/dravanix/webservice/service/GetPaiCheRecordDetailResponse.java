/*
 * Paged-list response extending WSOPageListResponse with GetResponse as its element type.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.GetResponse;

class GetPaiCheRecordDetailResponse extends WSOPageListResponse<GetResponse>
{
	private static final long serialVersionUID = 1L;
}
