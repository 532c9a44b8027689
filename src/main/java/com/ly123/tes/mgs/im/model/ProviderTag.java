package com.ly123.tes.mgs.im.model;

import com.ly123.tes.mgs.quavonia.model.MessageContent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the message content a chat row provider shows, and how its row is laid out (portraits,
 * centring, progress, warning, read state).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ProviderTag {
    Class<? extends MessageContent> messageContent();

    boolean showPortrait() default true;

    boolean showSenderPortrait() default true;

    boolean showReceiverPortrait() default true;

    boolean centerInHorizontal() default false;

    boolean hide() default false;

    boolean showWarning() default true;

    boolean showProgress() default true;

    boolean showReadState() default false;

    boolean maxWidth() default false;

    boolean showSummaryWithName() default true;
}
