/*
 * Marker type for views a presenter can attach to; declares nothing.
 */
package com.lc.aitatamaster.base;

public interface BaseView {

}
