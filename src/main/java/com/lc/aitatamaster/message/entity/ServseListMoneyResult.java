package com.lc.aitatamaster.message.entity;

import com.lc.aitatamaster.mine.entity.MineServseListResult;

/**
 * Answer to service_list: a counselor's services with id, title and price, the shape of
 * MineServseListResult.
 */
public class ServseListMoneyResult extends MineServseListResult {
}
