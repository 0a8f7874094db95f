package com.garvilor.square.dance;

import android.util.SparseIntArray;

import androidx.databinding.c;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c {

    static {
        new SparseIntArray(0);
    }


    @Override
    public List<c> a() {
        // Each call builds a fresh list. The capacity of 2 matches the two dependency mappers
        // added below.
        ArrayList<c> result = new ArrayList<c>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }
}
