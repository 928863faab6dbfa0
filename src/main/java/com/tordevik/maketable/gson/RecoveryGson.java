/*
 * Gson data holder that pairs a work path with a cg path; RecoveryTool keeps lists of these in
 * recovery.json.
 */
package com.tordevik.maketable.gson;

public class RecoveryGson {
    private String cgPath;
    private String workPath;

    public String getCgPath() {
        return cgPath;
    }

    public String getWorkPath() {
        return workPath;
    }

    public void setCgPath(String cgPath) {
        this.cgPath = cgPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }
}
