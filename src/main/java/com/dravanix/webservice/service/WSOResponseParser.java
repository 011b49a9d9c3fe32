/*
 * Maps a reply's Error code to a status: 0 is SUCCESS, a negative code is LOCALERROR, and a
 * missing Error, a null code or a positive code is SERVERERROR.
 */
package com.dravanix.webservice.service;

import com.dravanix.webservice.WSResult.WSResultItem;

public final class WSOResponseParser {

    private WSOResponseParser() {

    }

    /**
     * result must be non-null; for example, code -2 gives LOCALERROR and code 5 gives SERVERERROR.
     */
    public static final WSResultItem.ItemStatus parse(WSOResponse<?> result) {
        Error error = result.Error;

        if (error == null) {
            return WSResultItem.ItemStatus.SERVERERROR;
        }

        Integer errorCode = error.getErrorCode();

        if (errorCode != null && errorCode == 0) {
            // 服务器成功
            return WSResultItem.ItemStatus.SUCCESS;
        } else if (errorCode != null && errorCode < 0) {
            // 客户端有错
            return WSResultItem.ItemStatus.LOCALERROR;
        } else {
            // 服务器有错
            return WSResultItem.ItemStatus.SERVERERROR;
        }

    }
}
