package androidx.databinding.library.baseAdapters;

import androidx.databinding.c;

/** Stand-in for data binding's base adapters mapper (not served): it binds no layout. */
public class DataBinderMapperImpl extends c {
}
