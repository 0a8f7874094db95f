package com.garvilor.square.dance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.q.j.g_2;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LibraryGlueTest {

    static class Target extends g_2<Drawable> {
        Target(int width, int height) {
            super(width, height);
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        }
    }

    @Test
    public void fixedSizeTargetReportsItsSizeAndRefusesInvalidOnes() {
        List<Integer> size = new ArrayList<>();
        new Target(300, 200).getSize((width, height) -> {
            size.add(width);
            size.add(height);
        });
        assertEquals(List.of(300, 200), size);
        assertThrows(IllegalArgumentException.class, () -> new Target(0, 10).getSize((width, height) -> { }));
    }

    @Test
    public void dataBinderMapperGivesItsTwoDependencies() {
        List<androidx.databinding.c> mappers = new DataBinderMapperImpl().a();
        assertEquals(androidx.databinding.library.baseAdapters.DataBinderMapperImpl.class, mappers.get(0).getClass());
        assertEquals(com.chad.library.DataBinderMapperImpl.class, mappers.get(1).getClass());
        assertEquals(2, mappers.size());
    }
}
