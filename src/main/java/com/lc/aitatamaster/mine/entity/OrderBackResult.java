package com.lc.aitatamaster.mine.entity;

/**
 * Refund rows of counselor_order and counorder_more (type_id 5); same action, so OrderListResult's
 * shape.
 */
public class OrderBackResult extends OrderListResult {
}
