package cn.lanbefen.riding.net.bean;

/**
 * One entry of LoadingResult.loading: image, link address and numeric id.
 */
public class LoadingBean {
    /**
     * id int
     */
    public int id;

    /**
     * 启动图url,9 : 16 imageurl String
     */
    public String imageurl;

    /**
     * 地址 String
     */
    public String address;
}
