// Stand-in for the WeChat open SDK's WXWebpageObject (a shared link), used because the real
// service can't be reached here.
package com.tencent.mm.opensdk.modelmsg;

/**
 * Lacks WeChat's checkArgs and serialize methods.
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }
}
