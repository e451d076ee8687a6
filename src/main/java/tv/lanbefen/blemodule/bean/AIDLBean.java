/*
 * Generic call message: a function name with up to three arguments.
 */
package tv.lanbefen.blemodule.bean;

public class AIDLBean {
    public String function;//方法名
    public Object data1;//参数1
    public Object data2;//参数2
    public int data3;
}
