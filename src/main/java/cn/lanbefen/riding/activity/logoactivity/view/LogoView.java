/*
 * Screen operations that LogoPresenter calls to show the splash and to leave it.
 */
package cn.lanbefen.riding.activity.logoactivity.view;

public interface LogoView {
    void showLoding(String url);

    void showAd(boolean isGif,String imgUrl,String name,String url);

    void gotoLoginAct();
}
