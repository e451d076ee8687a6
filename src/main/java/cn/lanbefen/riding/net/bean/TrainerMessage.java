package cn.lanbefen.riding.net.bean;

/**
 * field is a String though the sample shows 1; name and year do not appear in the sample.
 */
public class TrainerMessage {

    /**
     * head : www.baidu.com
     * club : www.baidu.com
     * service : 5
     * introduce : 111
     * comprehensive : 4
     * sex : 1
     * field : 1
     * head2 : www.baidu.com
     * information : 111
     * id : 1
     * videos : -1
     * professional : 3
     */

    public String head;
    public String club;
    public String name;
    public int service;
    public String introduce;
    public int comprehensive;
    public int sex;
    public String field;
    public String head2;
    public String information;
    public int id;
    public int videos;
    public int year;
    public int professional;
}
