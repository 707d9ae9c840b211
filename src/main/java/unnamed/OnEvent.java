/*
 * Annotation kept at run time, so reflection can read the LifecycleEvent it names.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface OnEvent {
    LifecycleEvent value();
}
