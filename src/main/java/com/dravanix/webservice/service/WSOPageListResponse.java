/*
 * Paged reply adding a nullable TotalNum count beside the inherited Result list.
 */
package com.dravanix.webservice.service;

public class WSOPageListResponse<T> extends WSOResponse<T> {

    private static final long serialVersionUID = -2868064908190520729L;

    public Integer TotalNum;
}
