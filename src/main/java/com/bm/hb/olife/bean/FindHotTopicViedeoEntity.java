package com.bm.hb.olife.bean;

/** The hot topic videos: the same answer as the user's topic videos. */
public class FindHotTopicViedeoEntity extends MyToppicVideoEntity {
}
