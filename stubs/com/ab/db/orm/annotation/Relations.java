// A small working replacement for AndBase's ORM annotation Relations, written from the app's db classes.
package com.ab.db.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A List field of child models (type "one2many") linked by their column foreignKey to the
 * parent's column of that name (or to the parent's id when it has none). action holds "query"
 * to load the children with the parent and/or "insert" to save them with it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Relations {
	String name();

	String type();

	String foreignKey();

	String action();
}
