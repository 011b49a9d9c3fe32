/*
 * Request base that holds Md5Key; getParams returns an empty string unless overridden.
 */
package com.dravanix.webservice.service;

public class WSORequest {

    String      Md5Key;

    protected String getParams() {
        return "";
    }
}
