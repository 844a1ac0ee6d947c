/*
 * Holds a nested topic-and-circle response as plain mutable objects with no logic of their own.
 * The top level has status text (msg, status, code, message, flag) and a data part that carries
 * two paged sections. circleTopic pages through topic entries, and each topic entry may carry a
 * list of images. circle pages through circle entries; both sections share the same count,
 * pageSize, page and data shape but have different element types. Callers fill the tree through
 * setters and read it back through getters; nothing checks, copies or derives any value, so each
 * field keeps whatever was last set, or its Java default.
 */
package com.bm.hb.olife.bean;

import java.util.List;

public class TopicEntyty {

    private String msg;
    private String status;
    private String code;
    /**
     * Declared as Object, so any value type can be stored here. Readers must check with instanceof
     * or cast, and a wrong cast fails with ClassCastException in the reading code, not in this
     * class.
     */
    private Object flag;
    /**
     * Kept apart from msg: setting one leaves the other unchanged, so code that reads only one of
     * them sees null when only the other was filled.
     */
    private String message;
    /**
     * Null until setData is called, so a chain such as getData().getCircle() throws
     * NullPointerException on a freshly created object.
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Static nested class, so it can be created without a TopicEntyty instance. It only groups the
     * two paged sections, and either section may be null independently of the other.
     */
    public static class DataBeanXX {

        private CircleTopicBean circleTopic;
        private CircleBean circle;

        public CircleTopicBean getCircleTopic() {
            return circleTopic;
        }

        public void setCircleTopic(CircleTopicBean circleTopic) {
            this.circleTopic = circleTopic;
        }

        public CircleBean getCircle() {
            return circle;
        }

        public void setCircle(CircleBean circle) {
            this.circle = circle;
        }

        /**
         * Page wrapper for topic entries. count, pageSize and page are primitives that read 0
         * until set, so an unset value cannot be told apart from an explicit zero.
         */
        public static class CircleTopicBean {

            private int count;
            private int pageSize;
            private int page;
            /**
             * Null, not an empty list, until setData is called, so callers that iterate it need a
             * null check first.
             */
            private List<DataBean> data;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            /**
             * Returns the stored list itself, so adding or removing through the returned reference
             * changes this object's contents.
             */
            public List<DataBean> getData() {
                return data;
            }

            /**
             * Stores the caller's list without copying it, so later changes the caller makes to
             * that list show up here as well.
             */
            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * One topic entry. Several counts exist in two forms that this class never reconciles:
             * supportCounts and replyCounts are Strings, while supportNum and topicReplyCounts are
             * ints, and setting one form leaves the other as it was.
             */
            public static class DataBean {

                private String topicId;
                private String topicTitle;
                /**
                 * Held as text, so arithmetic needs parsing: Integer.parseInt("12") gives 12,
                 * while a null or non-numeric value throws NumberFormatException.
                 */
                private String supportCounts;
                private String replyCounts;
                private String shareTitle;
                private String partyName;
                private String businessPartyId;
                private String creator;
                /**
                 * createDate and updateDate are longs that default to 0. createDateStr is a
                 * separate field and is not computed from createDate, so setting one leaves the
                 * other stale.
                 */
                private long createDate;
                private long updateDate;
                private int R;
                private String userName;
                private String userImage;
                private String memberLevel;
                private String mobel;
                private String memberName;
                private String id;
                private int invitationStatus;
                private String businessTopicImage;
                private int topicReplyCounts;
                private String topicContent;
                /**
                 * isSupport and isReward are Strings, not booleans, and no values are enforced.
                 * Compare them with Objects.equals, or call equals on a non-null literal, because
                 * a null field used as the receiver throws NullPointerException.
                 */
                private String isSupport;
                private String isReward;
                private int power;
                /**
                 * The all-capitals name is matched by getREWARD_COUNTS and setREWARD_COUNTS. The
                 * setter's parameter has the same name as the field, which is why the setter needs
                 * this. to reach the field.
                 */
                private int REWARD_COUNTS;
                private String createDateStr;
                private String updator;
                private int supportNum;
                /**
                 * Null until set. Its entries are ImageListBean objects that each hold only an
                 * image path.
                 */
                private List<ImageListBean> imageList;

                public String getPartyName() {
                    return partyName;
                }

                public void setPartyName(String partyName) {
                    this.partyName = partyName;
                }

                public String getTopicContent() {
                    return topicContent;
                }

                public void setTopicContent(String topicContent) {
                    this.topicContent = topicContent;
                }

                public String getUpdator() {
                    return updator;
                }

                public void setUpdator(String updator) {
                    this.updator = updator;
                }

                public String getUserImage() {
                    return userImage;
                }

                public void setUserImage(String userImage) {
                    this.userImage = userImage;
                }

                public String getShareTitle() {
                    return shareTitle;
                }

                public void setShareTitle(String shareTitle) {
                    this.shareTitle = shareTitle;
                }

                public int getSupportNum() {
                    return supportNum;
                }

                public void setSupportNum(int supportNum) {
                    this.supportNum = supportNum;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMobel() {
                    return mobel;
                }

                public void setMobel(String mobel) {
                    this.mobel = mobel;
                }

                /**
                 * Under JavaBeans naming, getR and setR describe a property called r while the
                 * field is named R. Code that binds by field name and code that binds by property
                 * name therefore see different names.
                 */
                public int getR() {
                    return R;
                }

                /**
                 * The parameter is r and the field is R, so the unqualified assignment reaches the
                 * field. Renaming the parameter to R would make it assign the parameter to itself
                 * and leave the field unchanged.
                 */
                public void setR(int r) {
                    R = r;
                }

                public String getReplyCounts() {
                    return replyCounts;
                }

                public void setReplyCounts(String replyCounts) {
                    this.replyCounts = replyCounts;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public String getSupportCounts() {
                    return supportCounts;
                }

                public void setSupportCounts(String supportCounts) {
                    this.supportCounts = supportCounts;
                }

                public int getPower() {
                    return power;
                }

                public void setPower(int power) {
                    this.power = power;
                }

                public String getMemberName() {
                    return memberName;
                }

                public void setMemberName(String memberName) {
                    this.memberName = memberName;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }

                public int getREWARD_COUNTS() {
                    return REWARD_COUNTS;
                }

                public void setREWARD_COUNTS(int REWARD_COUNTS) {
                    this.REWARD_COUNTS = REWARD_COUNTS;
                }

                public String getCreateDateStr() {
                    return createDateStr;
                }

                public void setCreateDateStr(String createDateStr) {
                    this.createDateStr = createDateStr;
                }

                public String getTopicTitle() {
                    return topicTitle;
                }

                public void setTopicTitle(String topicTitle) {
                    this.topicTitle = topicTitle;
                }

                public String getIsReward() {
                    return isReward;
                }

                public void setIsReward(String isReward) {
                    this.isReward = isReward;
                }

                public long getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(long updateDate) {
                    this.updateDate = updateDate;
                }

                public String getIsSupport() {
                    return isSupport;
                }

                public void setIsSupport(String isSupport) {
                    this.isSupport = isSupport;
                }

                public String getBusinessPartyId() {
                    return businessPartyId;
                }

                public void setBusinessPartyId(String businessPartyId) {
                    this.businessPartyId = businessPartyId;
                }

                public int getTopicReplyCounts() {
                    return topicReplyCounts;
                }

                public void setTopicReplyCounts(int topicReplyCounts) {
                    this.topicReplyCounts = topicReplyCounts;
                }

                public String getTopicId() {
                    return topicId;
                }

                public void setTopicId(String topicId) {
                    this.topicId = topicId;
                }

                public int getInvitationStatus() {
                    return invitationStatus;
                }

                public void setInvitationStatus(int invitationStatus) {
                    this.invitationStatus = invitationStatus;
                }

                public String getBusinessTopicImage() {
                    return businessTopicImage;
                }

                public void setBusinessTopicImage(String businessTopicImage) {
                    this.businessTopicImage = businessTopicImage;
                }

                public String getMemberLevel() {
                    return memberLevel;
                }

                public void setMemberLevel(String memberLevel) {
                    this.memberLevel = memberLevel;
                }

                /**
                 * Returns the stored list, as the page lists do, so changes made through the
                 * returned reference alter this entry.
                 */
                public List<ImageListBean> getImageList() {
                    return imageList;
                }

                public void setImageList(List<ImageListBean> imageList) {
                    this.imageList = imageList;
                }

                /**
                 * Image wrapper with a single path string, which is stored exactly as given, with
                 * no check of its form.
                 */
                public static class ImageListBean {

                    private String imagePath;

                    public String getImagePath() {
                        return imagePath;
                    }

                    public void setImagePath(String imagePath) {
                        this.imagePath = imagePath;
                    }
                }
            }
        }

        /**
         * Same shape as CircleTopicBean but with DataBeanX elements. The two classes share no
         * supertype, so code that pages through both must handle each type separately.
         */
        public static class CircleBean {

            private int count;
            private int pageSize;
            private int page;
            private List<DataBeanX> data;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public int getPage() {
                return page;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBeanX> data) {
                this.data = data;
            }

            /**
             * One circle entry. It repeats several field names of the topic entry (partyName,
             * businessPartyId, creator, updator, id, R, createDate, updateDate) but is a distinct
             * class, so values are never shared or converted between the two.
             */
            public static class DataBeanX {

                /**
                 * Accessed through getPId and setPId. Because that accessor name begins with two
                 * capitals, JavaBeans naming keeps the property name as PId, which differs from
                 * the field name pId.
                 */
                private String pId;
                private String creator;
                private long createDate;
                private String id;
                /**
                 * attentionCount, membersCount and topicCounts are ints that default to 0. They
                 * are independent of each other and of any lists in the tree, and nothing here
                 * updates them when those lists change.
                 */
                private int attentionCount;
                private int membersCount;
                private int topicCounts;
                private String partyName;
                private String businessPartyId;
                private String updator;
                private long updateDate;
                /**
                 * As with pId, the accessors getBPIntroduction and setBPIntroduction give the
                 * JavaBeans property name BPIntroduction rather than the field name
                 * bPIntroduction.
                 */
                private String bPIntroduction;
                private String sortId;
                private String businessImage;
                private int R;
                /**
                 * isTop and isJoined are Strings with no enforced values. An unset one is null
                 * rather than a false-like value.
                 */
                private String isTop;
                private String isJoined;

                public String getPartyName() {
                    return partyName;
                }

                public void setPartyName(String partyName) {
                    this.partyName = partyName;
                }

                public int getAttentionCount() {
                    return attentionCount;
                }

                public void setAttentionCount(int attentionCount) {
                    this.attentionCount = attentionCount;
                }

                public int getTopicCounts() {
                    return topicCounts;
                }

                public void setTopicCounts(int topicCounts) {
                    this.topicCounts = topicCounts;
                }

                public int getMembersCount() {
                    return membersCount;
                }

                public void setMembersCount(int membersCount) {
                    this.membersCount = membersCount;
                }

                public String getSortId() {
                    return sortId;
                }

                public void setSortId(String sortId) {
                    this.sortId = sortId;
                }

                public String getUpdator() {
                    return updator;
                }

                public void setUpdator(String updator) {
                    this.updator = updator;
                }

                public String getBPIntroduction() {
                    return bPIntroduction;
                }

                public void setBPIntroduction(String bPIntroduction) {
                    this.bPIntroduction = bPIntroduction;
                }

                public long getUpdateDate() {
                    return updateDate;
                }

                public void setUpdateDate(long updateDate) {
                    this.updateDate = updateDate;
                }

                public String getIsJoined() {
                    return isJoined;
                }

                public void setIsJoined(String isJoined) {
                    this.isJoined = isJoined;
                }

                public String getCreator() {
                    return creator;
                }

                public void setCreator(String creator) {
                    this.creator = creator;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getBusinessPartyId() {
                    return businessPartyId;
                }

                public void setBusinessPartyId(String businessPartyId) {
                    this.businessPartyId = businessPartyId;
                }

                public String getPId() {
                    return pId;
                }

                public void setPId(String pId) {
                    this.pId = pId;
                }

                public int getR() {
                    return R;
                }

                /**
                 * Same rule as the topic entry's setR: the lower-case parameter is what lets the
                 * unqualified assignment reach the field R.
                 */
                public void setR(int r) {
                    R = r;
                }

                public String getBusinessImage() {
                    return businessImage;
                }

                public void setBusinessImage(String businessImage) {
                    this.businessImage = businessImage;
                }

                public String getIsTop() {
                    return isTop;
                }

                public void setIsTop(String isTop) {
                    this.isTop = isTop;
                }

                public long getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(long createDate) {
                    this.createDate = createDate;
                }
            }
        }
    }
}
