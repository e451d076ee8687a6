// Stand-in for the Umeng share SDK (not served): common type of the media a share carries.
package com.umeng.socialize.media;

public interface UMediaObject {
}
