/*
 * Read-only comment record holding an avatar URL, an author, the contents and a reply date. The
 * reply date is a long, so it defaults to 0 when no value is set.
 */
package com.bm.hb.olife.response;

public class CommentDetail {
    private String headImgUrl;
    private String author;
    private long replayDate;
    private String contents;

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getAuthor() {
        return author;
    }

    public long getReplayDate() {
        return replayDate;
    }

    public String getContents() {
        return contents;
    }
}
