package com.lc.aitatamaster.mine.entity;

import com.lc.aitatamaster.common.entity.GetCodeResult;

/**
 * Answer to update_counyzm: status 2 means the mobile is already bound, else msgcode was sent.
 * Same shape as GetCodeResult.
 */
public class VfResult extends GetCodeResult {
}
