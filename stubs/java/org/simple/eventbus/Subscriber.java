// Stand-in for the AndroidEventBus library (org.simple.eventbus, not served by any registry):
// marks a one-argument method that EventBus.post calls for events posted with this tag.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
	String tag() default "";
}
