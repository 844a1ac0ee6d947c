package com.bm.hb.olife.bean;

/** A topic's comments: the same answer as a live room's comments. */
public class CasTopicCommentListEntity extends CasLivingCommentListEntity {
}
