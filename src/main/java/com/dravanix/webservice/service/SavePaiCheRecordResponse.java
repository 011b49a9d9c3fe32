package com.dravanix.webservice.service;

import com.dravanix.entity.paiche.PaicheRecord;

/**
 * The saved record comes back as a PaicheRecord.
 */
class SavePaiCheRecordResponse extends WSOResponse<PaicheRecord>
{
	/**
	 * Keep this fixed, or earlier serialized responses will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
