/*
 * Stored by MessageDao in table MESSAGE, with one column per field in declaration order.
 * MessageDao.readEntity calls the full constructor to rebuild a row. New messages start from the
 * no-arg constructor and get an id only when inserted.
 */
package cn.lanbefen.riding.net.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * greenDAO entity: one push message kept for a character; isRead 0 is unread.
 */
@Entity
public class Message {
    /**
     * A null id on insert lets SQLite choose the key, and MessageDao then writes that key back
     * here; an id that is already set is bound as it is.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Primitive like isRead, so it is never null and maps to a NOT NULL column; a value never set
     * is stored as 0.
     */
    private int characterId;
    private String title;
    private String content;
    private String data;
    private int isRead;

    public Message(Long id, int characterId, String title, String content, String data,
            int isRead) {
        this.id = id;
        this.characterId = characterId;
        this.title = title;
        this.content = content;
        this.data = data;
        this.isRead = isRead;
    }

    public Message() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCharacterId() {
        return this.characterId;
    }

    public void setCharacterId(int characterId) {
        this.characterId = characterId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
