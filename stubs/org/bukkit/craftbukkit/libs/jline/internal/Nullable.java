// Stand-in for the jline @Nullable annotation bundled with CraftBukkit (org.bukkit.craftbukkit.libs.jline.internal).
package org.bukkit.craftbukkit.libs.jline.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
public @interface Nullable {
}
