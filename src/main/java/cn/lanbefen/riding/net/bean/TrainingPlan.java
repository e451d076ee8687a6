package cn.lanbefen.riding.net.bean;

/**
 * length is an int; starttime is a plain string that is not parsed here.
 */
public class TrainingPlan {

    /**
     * id : 1
     * planname : 爬山
     * coveimg : rg
     * explain : 666
     * explanimg : 77
     * length : 9
     * starttime : 2017-03-28 08:00:00
     * name : 第一
     */

    public int id;
    public String planname;
    public String coveimg;
    public String explain;
    public String explanimg;
    public int length;
    public String starttime;
    public String name;
}
