/*
 * Holds a response made of four top-level strings and one DataBean, which in turn carries an icon
 * string and six lists of circle records. Every class here is a mutable holder: each getter
 * returns the stored field and each setter replaces it. There is no validation, conversion,
 * copying or cross-field check, so any field or list that is never set stays null. Five record
 * types declare the same seventeen String fields, while HotcircleBean adds hotBusinessImage and
 * keeps createDate as a long. No call order is required, and nothing is synchronized, so instances
 * shared across threads need outside coordination.
 */
package com.bm.hb.olife.bean;

import java.util.List;

/**
 * The top-level status fields and data are independent of each other, so an entity can carry a
 * populated data block together with any status or code, or no data at all; callers decide which
 * to trust.
 */
public class HotCircleEntity {
    /**
     * status, code, msg and message are all plain Strings that are never parsed or compared here.
     * msg and message are separate fields with no link between them, so setting one leaves the
     * other unchanged.
     */
    private String status;
    private String code;
    private String msg;
    private String message;
    /**
     * Stays null until setData is called, so getData() must be null-checked before any list is
     * read from it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference directly, so a later change made through that DataBean shows up
     * here; passing null clears the data.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Because code is a String, a check written as getCode() == someString compares references;
     * checking the content needs equals.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns exactly what was stored, so an absent status is null; writing the constant first, as
     * in "x".equals(getStatus()), avoids a NullPointerException.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Groups the six circle lists, each an independent field. The same circle id can appear in
     * several lists, and nothing keeps the lists disjoint or sorted; sortId travels with each
     * record, but no code here orders by it.
     */
    public static class DataBean {
        /**
         * A single string for the whole block rather than one per record; its format is not
         * checked.
         */
        private String iconImage;

        /**
         * Returns the live list, not a copy, so adding or removing through the result changes this
         * DataBean's contents; it is null if never set.
         */
        public List<NoattentioncircleBean> getNoattentioncircle() {
            return noattentioncircle;
        }

        public void setNoattentioncircle(List<NoattentioncircleBean> noattentioncircle) {
            this.noattentioncircle = noattentioncircle;
        }

        public List<TopcircleBean> getTopcircle() {
            return topcircle;
        }

        public void setTopcircle(List<TopcircleBean> topcircle) {
            this.topcircle = topcircle;
        }

        /**
         * These fields sit after several accessors, which Java allows, and declaration order has
         * no effect here. Each list has its own element class even where the fields match, so a
         * record cannot be moved into another list without copying it field by field.
         */
        private List<NoattentioncircleBean> noattentioncircle;
        private List<TopcircleBean> topcircle;
        /**
         * circle, hotcircle, onlyattentioncircle and attentioncircle start as null rather than as
         * empty lists, so iterating over any of them without a null check throws
         * NullPointerException.
         */
        private List<CircleBean> circle;
        /**
         * The only list whose element shape differs: HotcircleBean items have a numeric createDate
         * and an extra image field.
         */
        private List<HotcircleBean> hotcircle;
        private List<OnlyattentioncircleBean> onlyattentioncircle;
        private List<AttentioncircleBean> attentioncircle;

        public String getIconImage() {
            return iconImage;
        }

        public void setIconImage(String iconImage) {
            this.iconImage = iconImage;
        }

        public List<CircleBean> getCircle() {
            return circle;
        }

        public void setCircle(List<CircleBean> circle) {
            this.circle = circle;
        }

        public List<HotcircleBean> getHotcircle() {
            return hotcircle;
        }

        /**
         * Replaces the whole list reference, and there is no append method. Callers either add
         * items through the list returned by getHotcircle or build a new list and set it.
         */
        public void setHotcircle(List<HotcircleBean> hotcircle) {
            this.hotcircle = hotcircle;
        }

        public List<OnlyattentioncircleBean> getOnlyattentioncircle() {
            return onlyattentioncircle;
        }

        public void setOnlyattentioncircle(List<OnlyattentioncircleBean> onlyattentioncircle) {
            this.onlyattentioncircle = onlyattentioncircle;
        }

        public List<AttentioncircleBean> getAttentioncircle() {
            return attentioncircle;
        }

        public void setAttentioncircle(List<AttentioncircleBean> attentioncircle) {
            this.attentioncircle = attentioncircle;
        }

        /**
         * Its fields and accessors match four sibling record classes field for field, but the
         * classes share no superclass or interface. A field change meant for all of them has to be
         * repeated in each class, including HotcircleBean, which matches everywhere except
         * createDate.
         */
        public static class AttentioncircleBean {
            /**
             * createDate and updateDate are kept as raw strings with no date parsing or time-zone
             * handling, so comparing them is textual unless callers convert them first.
             */
            private String createDate;
            private String sortId;
            private String updator;
            private String creator;
            private String updateDate;
            /**
             * businessPartyId, id and pId are three separate string identifiers. No code here
             * links them or checks that they agree, so each lookup must pick the one it means.
             */
            private String businessPartyId;
            /**
             * The field has a single uppercase name, and its accessors are getR and setR, so
             * JavaBeans introspection reports the property as R.
             */
            private String R;
            /**
             * Its accessors are getPId and setPId. Standard JavaBeans decapitalisation keeps the
             * case of a name whose first two letters are uppercase, so introspection calls this
             * property PId while the field itself is pId; a tool that maps by accessor and one
             * that maps by field see different names.
             */
            private String pId;
            private String id;
            /**
             * Follows the same naming pattern as pId: the accessors give the introspected property
             * BPIntroduction, while the field is bPIntroduction.
             */
            private String bPIntroduction;
            private String businessImage;
            /**
             * isTop and isAttention are Strings, not booleans, so turning them into a yes/no
             * answer is up to the caller; getIsTop is an ordinary String getter, not an is-style
             * boolean accessor.
             */
            private String isTop;
            /**
             * attentionCount, membersCount and topicCounts are Strings, so arithmetic on them
             * needs parsing first. A null or non-numeric value fails that parse in the caller; for
             * example, Integer.parseInt(null) throws NumberFormatException.
             */
            private String attentionCount;
            private String membersCount;
            private String topicCounts;
            private String isAttention;
            /**
             * Text with no length or null checks, and each record class keeps its own copy of this
             * field.
             */
            private String partyName;

            public String getPartyName() {
                return partyName;
            }

            public void setPartyName(String partyName) {
                this.partyName = partyName;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public String getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(String attentionCount) {
                this.attentionCount = attentionCount;
            }

            public String getTopicCounts() {
                return topicCounts;
            }

            public void setTopicCounts(String topicCounts) {
                this.topicCounts = topicCounts;
            }

            public String getMembersCount() {
                return membersCount;
            }

            public void setMembersCount(String membersCount) {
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

            /**
             * There is no equals or hashCode override, so two records holding the same id are
             * still unequal objects, and a collection of records removes duplicates by identity
             * only.
             */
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

            public String getR() {
                return R;
            }

            /**
             * The parameter is the lowercase r, so it does not shadow the uppercase field R and
             * the assignment needs no this.
             */
            public void setR(String r) {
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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }

        /**
         * Has the same fields and accessors as AttentioncircleBean, but the two are unrelated by
         * inheritance, so code written against one will not accept the other.
         */
        public static class OnlyattentioncircleBean {
            private String createDate;
            private String sortId;
            private String updator;
            private String creator;
            private String updateDate;
            private String businessPartyId;
            private String R;
            private String pId;
            private String id;
            private String bPIntroduction;
            private String businessImage;
            private String isTop;
            private String attentionCount;
            private String membersCount;
            private String topicCounts;
            private String isAttention;
            private String partyName;

            public String getPartyName() {
                return partyName;
            }

            public void setPartyName(String partyName) {
                this.partyName = partyName;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            /**
             * No interface is shared with the sibling classes, so a routine that reads counts from
             * every String-dated record type has to be written once per class or go through
             * reflection.
             */
            public String getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(String attentionCount) {
                this.attentionCount = attentionCount;
            }

            public String getTopicCounts() {
                return topicCounts;
            }

            public void setTopicCounts(String topicCounts) {
                this.topicCounts = topicCounts;
            }

            public String getMembersCount() {
                return membersCount;
            }

            public void setMembersCount(String membersCount) {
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

            public String getR() {
                return R;
            }

            public void setR(String r) {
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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }

        /**
         * Differs from the other five record classes in two ways: createDate is a long, and
         * hotBusinessImage is added. Code that copies fields between a HotcircleBean and another
         * record must convert createDate between long and String.
         */
        public static class HotcircleBean {
            /**
             * As a primitive long this defaults to 0 when never set, so an unset date cannot be
             * told apart from an explicit 0. The String createDate in the sibling classes stays
             * null instead.
             */
            private long createDate;
            private String sortId;
            private String updator;
            private String creator;
            private String updateDate;
            private String businessPartyId;
            private String R;
            private String pId;
            private String id;
            private String bPIntroduction;
            private String businessImage;
            /**
             * Held alongside businessImage; the two are independent, and neither falls back to the
             * other.
             */
            private String hotBusinessImage;
            private String isTop;
            private String attentionCount;
            private String membersCount;
            private String topicCounts;
            private String isAttention;
            private String partyName;

            /**
             * Returns null until setHotBusinessImage is called.
             */
            public String getHotBusinessImage() {
                return hotBusinessImage;
            }

            public void setHotBusinessImage(String hotBusinessImage) {
                this.hotBusinessImage = hotBusinessImage;
            }

            public String getPartyName() {
                return partyName;
            }

            public void setPartyName(String partyName) {
                this.partyName = partyName;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public String getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(String attentionCount) {
                this.attentionCount = attentionCount;
            }

            public String getTopicCounts() {
                return topicCounts;
            }

            public void setTopicCounts(String topicCounts) {
                this.topicCounts = topicCounts;
            }

            public String getMembersCount() {
                return membersCount;
            }

            public void setMembersCount(String membersCount) {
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

            public String getR() {
                return R;
            }

            public void setR(String r) {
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

            /**
             * Returns the primitive, so no null check is needed, but 0 may mean either unset or a
             * real zero value.
             */
            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }
        }

        /**
         * The element type of DataBean.circle, laid out the same as AttentioncircleBean.
         */
        public static class CircleBean {
            private String createDate;
            private String sortId;
            private String updator;
            private String creator;
            private String updateDate;
            private String businessPartyId;
            private String R;
            private String pId;
            private String id;
            private String bPIntroduction;
            private String businessImage;
            private String isTop;
            private String attentionCount;
            private String membersCount;
            private String topicCounts;
            private String isAttention;
            private String partyName;

            public String getPartyName() {
                return partyName;
            }

            public void setPartyName(String partyName) {
                this.partyName = partyName;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public String getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(String attentionCount) {
                this.attentionCount = attentionCount;
            }

            public String getTopicCounts() {
                return topicCounts;
            }

            public void setTopicCounts(String topicCounts) {
                this.topicCounts = topicCounts;
            }

            public String getMembersCount() {
                return membersCount;
            }

            public void setMembersCount(String membersCount) {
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

            public String getR() {
                return R;
            }

            public void setR(String r) {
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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }

        /**
         * The element type of DataBean.topcircle. Its isTop field is still a String set per
         * record, and no code here ties a record's place in this list to its isTop value.
         */
        public static class TopcircleBean {
            private String createDate;
            private String sortId;
            private String updator;
            private String creator;
            private String updateDate;
            private String businessPartyId;
            private String R;
            private String pId;
            private String id;
            private String bPIntroduction;
            private String businessImage;
            private String isTop;
            private String attentionCount;
            private String membersCount;
            private String topicCounts;
            private String isAttention;
            private String partyName;

            public String getPartyName() {
                return partyName;
            }

            public void setPartyName(String partyName) {
                this.partyName = partyName;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public String getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(String attentionCount) {
                this.attentionCount = attentionCount;
            }

            public String getTopicCounts() {
                return topicCounts;
            }

            public void setTopicCounts(String topicCounts) {
                this.topicCounts = topicCounts;
            }

            public String getMembersCount() {
                return membersCount;
            }

            public void setMembersCount(String membersCount) {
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

            public String getR() {
                return R;
            }

            public void setR(String r) {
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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }

        /**
         * The element type of DataBean.noattentioncircle. It still carries an isAttention field,
         * and nothing here makes that value agree with the list the record sits in.
         */
        public static class NoattentioncircleBean {
            private String createDate;
            private String sortId;
            private String updator;
            private String creator;
            private String updateDate;
            private String businessPartyId;
            private String R;
            private String pId;
            private String id;
            private String bPIntroduction;
            private String businessImage;
            private String isTop;
            private String attentionCount;
            private String membersCount;
            private String topicCounts;
            private String isAttention;
            private String partyName;

            public String getPartyName() {
                return partyName;
            }

            public void setPartyName(String partyName) {
                this.partyName = partyName;
            }

            public String getIsAttention() {
                return isAttention;
            }

            public void setIsAttention(String isAttention) {
                this.isAttention = isAttention;
            }

            public String getAttentionCount() {
                return attentionCount;
            }

            public void setAttentionCount(String attentionCount) {
                this.attentionCount = attentionCount;
            }

            public String getTopicCounts() {
                return topicCounts;
            }

            public void setTopicCounts(String topicCounts) {
                this.topicCounts = topicCounts;
            }

            public String getMembersCount() {
                return membersCount;
            }

            public void setMembersCount(String membersCount) {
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

            public String getR() {
                return R;
            }

            public void setR(String r) {
                R = r;
            }

            public String getBusinessImage() {
                return businessImage;
            }

            public void setBusinessImage(String businessImage) {
                this.businessImage = businessImage;
            }

            /**
             * Returns the stored string as it is, with no default, so an unset flag reads as null
             * rather than false.
             */
            public String getIsTop() {
                return isTop;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
            }

            /**
             * Returns the raw stored string, or null when unset, unlike
             * HotcircleBean.getCreateDate, which returns a long.
             */
            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
