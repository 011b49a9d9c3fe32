/*
 * Response binding WSOResponse's type parameter to PaicheRecord, with no added members.
 */
package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.PaicheRecord;

class GetTotalUseNumResponse extends WSOResponse<PaicheRecord>
{
	private static final long serialVersionUID = 1L;
}
