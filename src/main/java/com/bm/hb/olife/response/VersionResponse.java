/*
 * Holds a version record: name, url and updateFlag as Strings, and codeNo as an int, so a version
 * check can compare codeNo numerically.
 */
package com.bm.hb.olife.response;

public class VersionResponse {
    private String name;
    private String url;
    private int codeNo;
    private String updateFlag;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getCodeNo() {
        return codeNo;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }
}
