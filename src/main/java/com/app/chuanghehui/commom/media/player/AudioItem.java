/*
 * Plain data holder for one audio entry: its stream URL, display text (title, singer, album, icon
 * URL), identifiers and a list position. All state is read and written through individual getters
 * and setters, with no validation, so any field may be null.
 */
package com.app.chuanghehui.commom.media.player;

public class AudioItem {
    private String url;
    private String singer;
    private String title;
    private String album;
    private String iconUrl;
    private String id;
    private String resourceKey;
    private String classId;

    @Override
    public String toString() {
        // The output labels the class as MusicEntity and the title as musicTitle, and leaves out
        // resourceKey and classId.
        return "MusicEntity{" +
                "url='" + url + '\'' +
                ", singer='" + singer + '\'' +
                ", musicTitle='" + title + '\'' +
                ", album='" + album + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", id='" + id + '\'' +
                ", index=" + index +
                '}';
    }

    /**
     * Declared after toString but still a normal field, so it defaults to 0 until setIndex is
     * called.
     */
    private int index;

    public String getAlbum() {
        return album;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSinger() {
        return singer;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}
