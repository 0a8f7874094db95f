/*
 * Checks that the app's generated data binding mapper returns exactly two dependency mappers in a
 * fixed order: the base adapters' mapper first, then the com.chad.library mapper.
 */
package com.garvilor.square.dance;

import static org.junit.Assert.assertEquals;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;

import java.util.List;

public class LibraryGlueTest {

    @Test
    public void dataBinderMapperGivesItsTwoDependencies() {
        List<DataBinderMapper> mappers = new DataBinderMapperImpl().collectDependencies();
        assertEquals(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class, mappers.get(0).getClass());
        assertEquals(com.chad.library.DataBinderMapperImpl.class, mappers.get(1).getClass());
        assertEquals(2, mappers.size());
    }
}
