/*
 * Response binding WSOResponse's type parameter to Object, with no added members.
 */
package com.dravanix.webservice.service;

class CancelPaiCheResponse extends WSOResponse<Object>
{
	private static final long serialVersionUID = 1L;
}
