/*
 * Holds one badge definition in nine plain fields, each with a getter and a setter and no logic of
 * its own, so a JSON parser can fill it field by field.
 */
package cn.lanbefen.riding.activity.sportactivity.livesport.bean;

/**
 * One badge from assets badge.json: the watcher of its type awards it at the moment `when` once
 * the player's value reaches `standard`; isRepeat 0 means it is earned only once.
 */
public class BadgeTemplate {
    private String id;
    private String name;
    private String type;
    private String when;
    /**
     * Threshold the player's value is checked against; it is a double, so fractional targets can
     * be written.
     */
    private double standard;
    /**
     * An int flag, not a boolean: 0 is the once-only case, and nothing here gives other values a
     * meaning.
     */
    private int isRepeat;
    private String picture;
    /**
     * sound, picture and animation are stored exactly as given; nothing in this class checks them.
     */
    private String sound;
    private String animation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWhen() {
        return when;
    }

    public void setWhen(String when) {
        this.when = when;
    }

    public double getStandard() {
        return standard;
    }

    public void setStandard(double standard) {
        this.standard = standard;
    }

    public int getIsRepeat() {
        return isRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        this.isRepeat = isRepeat;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }
}
