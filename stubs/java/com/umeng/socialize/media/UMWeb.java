// Stand-in for the Umeng 6.x share SDK (not served): a web page to share (URL, title,
// description, thumbnail), kept as set.
package com.umeng.socialize.media;

public class UMWeb implements UMediaObject {

    public final String url;
    public String title;
    public String description;
    public UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
