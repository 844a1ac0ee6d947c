/*
 * Bean for one comment: its id, the sending and receiving users with their names, types and
 * picture, the topic it belongs to, its text, timestamps, like and dislike counts, and the
 * poster's address, device and IP. Times are held as Strings, while the deleted flag and both
 * counts are ints. Accessors only copy values in and out, with no checks.
 */
package com.bm.hb.olife.request;

public class OPComment {
    private String ID; //评论ID
    private String FROMUSER;// 用户名
    /**
     * Display names of the two users, kept beside the ids FROMUSER and TOUSER.
     */
    private String FROMUSERNAME;
    private String TOUSERNAME;
    /**
     * The only lowercase field here; its accessors are getToid and setToid.
     */
    private String toid;
    private String TOUSER;// 被评论用户ID
    /**
     * Both user types are free-form Strings, and no set of values is checked.
     */
    private String FROMUSERTYPE;
    private String TOUSERTYPE;
    /**
     * Both times are plain text, and nothing here parses or orders them.
     */
    private String CREATETIME; //评论创建时间
    private String UPDATETIME;//更新时间
    private String CONTEXT; //评论Context
    /**
     * A primitive int, so a comment built without setting it reads 0, the same as an explicit 0.
     */
    private int ISDEL;// 是否删除
    private String TITLEID; //主题ID
    private String TITLETYPE; //评论主体
    /**
     * Held as a String rather than a boolean, so callers compare text values.
     */
    private String TOOTHERSUSER;// 此评论是否为对其他评论的回复
    private String FROMUSERPIC;
    /**
     * Both counts start at 0 and are only set whole; nothing here increments them or keeps them
     * non-negative.
     */
    private int AGREENUM; //同意数量
    private int NOAGREENUM; //不同意数量
    private String ADDRESS; //地址/评论人地址
    private String DEVICETYPE; //手机设备类型
    /**
     * Address, device type and IP are all plain Strings with no format check.
     */
    private String IP; //IP地址

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFROMUSER() {
        return FROMUSER;
    }

    public void setFROMUSER(String FROMUSER) {
        this.FROMUSER = FROMUSER;
    }

    public String getTOUSER() {
        return TOUSER;
    }

    public void setTOUSER(String TOUSER) {
        this.TOUSER = TOUSER;
    }

    public String getFROMUSERTYPE() {
        return FROMUSERTYPE;
    }

    public void setFROMUSERTYPE(String FROMUSERTYPE) {
        this.FROMUSERTYPE = FROMUSERTYPE;
    }

    public String getTOUSERTYPE() {
        return TOUSERTYPE;
    }

    public void setTOUSERTYPE(String TOUSERTYPE) {
        this.TOUSERTYPE = TOUSERTYPE;
    }

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getUPDATETIME() {
        return UPDATETIME;
    }

    public void setUPDATETIME(String UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }

    public String getCONTEXT() {
        return CONTEXT;
    }

    public void setCONTEXT(String CONTEXT) {
        this.CONTEXT = CONTEXT;
    }

    public int getISDEL() {
        return ISDEL;
    }

    public void setISDEL(int ISDEL) {
        this.ISDEL = ISDEL;
    }

    public String getTITLEID() {
        return TITLEID;
    }

    public void setTITLEID(String TITLEID) {
        this.TITLEID = TITLEID;
    }

    public String getTITLETYPE() {
        return TITLETYPE;
    }

    public void setTITLETYPE(String TITLETYPE) {
        this.TITLETYPE = TITLETYPE;
    }

    public String getTOOTHERSUSER() {
        return TOOTHERSUSER;
    }

    public void setTOOTHERSUSER(String TOOTHERSUSER) {
        this.TOOTHERSUSER = TOOTHERSUSER;
    }

    public String getFROMUSERPIC() {
        return FROMUSERPIC;
    }

    public void setFROMUSERPIC(String FROMUSERPIC) {
        this.FROMUSERPIC = FROMUSERPIC;
    }

    public int getAGREENUM() {
        return AGREENUM;
    }

    public void setAGREENUM(int AGREENUM) {
        this.AGREENUM = AGREENUM;
    }

    public int getNOAGREENUM() {
        return NOAGREENUM;
    }

    public void setNOAGREENUM(int NOAGREENUM) {
        this.NOAGREENUM = NOAGREENUM;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getDEVICETYPE() {
        return DEVICETYPE;
    }

    public void setDEVICETYPE(String DEVICETYPE) {
        this.DEVICETYPE = DEVICETYPE;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getFROMUSERNAME() {
        return FROMUSERNAME;
    }

    public void setFROMUSERNAME(String FROMUSERNAME) {
        this.FROMUSERNAME = FROMUSERNAME;
    }

    public String getTOUSERNAME() {
        return TOUSERNAME;
    }

    public void setTOUSERNAME(String TOUSERNAME) {
        this.TOUSERNAME = TOUSERNAME;
    }

    public String getToid() {
        return toid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }
}
