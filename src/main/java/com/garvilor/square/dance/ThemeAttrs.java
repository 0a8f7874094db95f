/*
 * Attribute ids for a styleable lookup: three framework attributes, then one app attribute given
 * as a literal id.
 */
package com.garvilor.square.dance;

public final class ThemeAttrs {

    // Styleable attribute ids
    public static final int[] attrIds = { android.R.attr.fadingEdgeLength, android.R.attr.divider, android.R.attr.requiresFadingEdge, 2130903291 };
}
