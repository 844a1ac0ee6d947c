/*
 * Holds one comment as eleven String fields with plain getter and setter pairs, and CommentForSay
 * keeps a list of these. Every field starts null, and no accessor checks or converts anything.
 */
package com.bm.hb.olife.response;

public class CommentSay {
    /**
     * create_date and updateDate use different naming styles, and both are text with no format
     * imposed, so comparing them needs parsing first.
     */
    private String create_date;
	private String rr;
	private String comment_id;
	/**
	 * headImgUrl, picPath and saveFileName are stored exactly as given; nothing here validates
	 * them or combines one with another.
	 */
	private String headImgUrl;
	private String picPath;
	private String contents;
	private String R;
	private String memberName;
	private String saveFileName;
	private String updateDate;
	private String creator;

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getRr() {
        return rr;
    }

    public void setRr(String rr) {
        this.rr = rr;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getR() {
        return R;
    }

    /**
     * The parameter r differs in case from the field R, so the unqualified R on the left is the
     * field; rr is a separate field with its own accessors.
     */
    public void setR(String r) {
        R = r;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public void setSaveFileName(String saveFileName) {
        this.saveFileName = saveFileName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
}
