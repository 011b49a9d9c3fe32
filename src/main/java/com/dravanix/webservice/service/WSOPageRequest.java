/*
 * Base for paged requests: a new instance asks for page 1 of 20 rows, and both public fields can
 * be overridden.
 */
package com.dravanix.webservice.service;

public class WSOPageRequest extends WSORequest {

    public static final int size = 20;

    public Integer          PageSize;

    


	public Integer          CurrentPage;

    public WSOPageRequest() {
        PageSize = size;
        CurrentPage = 1;
    }
}
