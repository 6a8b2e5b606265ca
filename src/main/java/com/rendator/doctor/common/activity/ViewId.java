/*
 * Field annotation that holds a view id and is kept at runtime, so reflection can read it from
 * fields.
 */
package com.rendator.doctor.common.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewId {
    int value();
}
