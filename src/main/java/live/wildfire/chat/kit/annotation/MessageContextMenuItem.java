package live.wildfire.chat.kit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a message view holder as an entry of the message's long-press menu. The method
 * takes (View itemView, UiMessage message). tag names the entry for contextMenuItemFilter; the
 * entries are ordered by priority, highest first; titleResId, when not 0, gives the title.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageContextMenuItem {
    String tag();

    String title() default "";

    int titleResId() default 0;

    int priority() default 0;
}
