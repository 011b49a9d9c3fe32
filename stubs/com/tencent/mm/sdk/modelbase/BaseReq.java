package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the old WeChat SDK's BaseReq: the base of the requests this app sends to WeChat.
 */
public abstract class BaseReq {
}
