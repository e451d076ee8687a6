/*
 * Holds a single String field, name, which is null until assigned.
 */
package cn.lanbefen.riding.net.bean;

public class TestRequest {
    public String name;
}
