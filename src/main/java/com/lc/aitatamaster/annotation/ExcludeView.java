/*
 * Runtime-retained method annotation that carries an array of view IDs, readable through
 * reflection.
 */
package com.lc.aitatamaster.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExcludeView {

    int[] viewId();

}
