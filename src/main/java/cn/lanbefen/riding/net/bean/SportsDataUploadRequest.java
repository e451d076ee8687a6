package cn.lanbefen.riding.net.bean;

/**
 * Adds nothing, so it has exactly the fields of SportsDataUpload.
 */
public class SportsDataUploadRequest  extends  SportsDataUpload{
}
