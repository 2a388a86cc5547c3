package com.lc.aitatamaster.message.entity;

/**
 * Answer to order_messagelist. Its rows are a subset of MessageListResult's, so it takes that
 * shape.
 */
public class OrderMessageResult extends MessageListResult {
}
