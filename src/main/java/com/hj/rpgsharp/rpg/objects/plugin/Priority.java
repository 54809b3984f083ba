/*
 * Runtime-visible integer annotation, defaulting to 1, placed on plugin lifecycle methods.
 */
package com.hj.rpgsharp.rpg.objects.plugin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Priority {

    int value() default 1;

}
