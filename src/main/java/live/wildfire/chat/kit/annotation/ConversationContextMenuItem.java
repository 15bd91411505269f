package live.wildfire.chat.kit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a conversation list view holder as an entry of the conversation's long-press
 * menu, ordered by priority, highest first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConversationContextMenuItem {
    String tag();

    String title() default "";

    int priority() default 0;
}
