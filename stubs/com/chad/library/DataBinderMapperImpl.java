package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

/** Stand-in for BaseRecyclerViewAdapterHelper's data binding mapper (not served): it binds no layout. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
