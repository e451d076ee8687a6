/*
 * Contract for fetching the splash loading image and ad, and for cancelling both requests.
 */
package cn.lanbefen.riding.activity.logoactivity.model;

public interface LogoModel {
    void getAd();

    void getLoading();

    void release();
}
