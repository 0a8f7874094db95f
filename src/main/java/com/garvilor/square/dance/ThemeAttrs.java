package com.garvilor.square.dance;

public final class ThemeAttrs {

    // Styleable attribute ids
    public static final int[] attrIds = { 16842976, 16843049, 16843685, 2130903291 };
}
