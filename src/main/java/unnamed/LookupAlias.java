/*
 * Method annotation carrying one alias string, kept at runtime so reflection can read it.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 方法的别名，运行时可读取
 *
 */
@Retention(RetentionPolicy. RUNTIME)
@Target(ElementType. METHOD)
public @interface LookupAlias {
    String value();
}
