package com.lc.aitatamaster.common.entity;

import com.lc.aitatamaster.message.entity.NullResult;

/**
 * Answer to counselor_password; only status is read (1 changed, 2 mobile not found, 3 mobile
 * disabled, 4 passwords differ). Same shape as NullResult.
 */
public class ForgetResult extends NullResult {
}
