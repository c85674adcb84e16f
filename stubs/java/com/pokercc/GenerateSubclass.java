// Stand-in for the pokercc GenerateSubclass annotation (not served): only the attributes this app uses.
package com.pokercc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class for which a subclass named subclassName (in packageName) is wanted. No processor
 * runs here; the annotation only records the request.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GenerateSubclass {
    String packageName() default "";

    String subclassName();
}
