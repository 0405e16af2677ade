/*
 * Serializable record for one resource: its own id, the dynamic_id it belongs to, a path string,
 * an integer type and created_at/updated_at kept as raw strings. Fields are read and written only
 * through plain getters and setters, with no parsing or validation.
 */
package com.app.chuanghehui.social.zone.model;

import java.io.Serializable;

public class Resources implements Serializable {

    /**
     * A fixed serialVersionUID lets stored or passed instances deserialize across builds while the
     * fields stay compatible; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 5345048850183527086L;
    private String created_at;
    private int dynamic_id;
    private int id;
    private String path;
    private int type;
    private String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public int getDynamic_id() {
        return dynamic_id;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDynamic_id(int dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
