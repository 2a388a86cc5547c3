package com.lc.aitatamaster.mine.entity;

/**
 * Feedback question row; the shape of ServseBean.
 */
public class FeedBackBean extends ServseBean {
}
