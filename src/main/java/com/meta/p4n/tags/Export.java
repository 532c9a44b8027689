package com.meta.p4n.tags;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a type that the MW core exports to its host app; kept as it is by the build. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Export {
}
