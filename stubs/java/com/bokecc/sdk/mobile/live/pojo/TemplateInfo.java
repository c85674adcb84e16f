// Stand-in for the BokeCC live SDK's TemplateInfo (not served): only the members this app calls.
package com.bokecc.sdk.mobile.live.pojo;

/**
 * The room's template; type "4" and "5" carry a document next to the video.
 */
public class TemplateInfo {
    private final String type;

    public TemplateInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
