// Stand-in for the Justson Downloader listener adapter (not served): an empty callback adapter.
package com.download.library;

public class DownloadListenerAdapter {
}
