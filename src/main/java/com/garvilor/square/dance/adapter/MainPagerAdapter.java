/*
 * Serves the pager's pages from a list of BaseFragment instances, with one page per list element
 * in list order.
 */
package com.garvilor.square.dance.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garvilor.square.dance.base.BaseFragment;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;

    public MainPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        // The caller's list is kept, not copied, so later changes to it change the page count. A
        // null list becomes an empty one, giving zero pages.
        this.fragments = fragments;

        if (fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..size-1; otherwise ArrayList throws IndexOutOfBoundsException.
        return fragments.get(position);
    }
}
