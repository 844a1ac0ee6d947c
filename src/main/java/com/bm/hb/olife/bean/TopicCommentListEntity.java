package com.bm.hb.olife.bean;

/** A topic's comment list: the same answer as a live room's comments. */
public class TopicCommentListEntity extends CasLivingCommentListEntity {
}
