package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the old WeChat SDK's WXMediaMessage: the shared card (its title and the object it
 * points at), as ShareUtils fills it.
 */
public class WXMediaMessage {

	public interface IMediaObject {
	}

	public String title;
	public IMediaObject mediaObject;

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
