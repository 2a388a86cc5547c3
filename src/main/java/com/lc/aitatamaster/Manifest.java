/*
 * Holds the permission name string for push messages as a constant.
 */
package com.lc.aitatamaster;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lc.aitatamaster.permission.JPUSH_MESSAGE";
  }
}
