package com.dravanix.webservice.service;

/**
 * Only the untyped Object payload comes back.
 */
class ShenpiPaiCheResponse extends WSOResponse<Object>
{
	/**
	 * Keep this fixed, or earlier serialized responses will fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
