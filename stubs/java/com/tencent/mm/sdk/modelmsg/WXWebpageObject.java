package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat SDK: a web page link.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
	public String webpageUrl;
}
