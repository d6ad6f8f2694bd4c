// Stand-in for the page-indicator library's PageIndicator, bound to the AndroidX ViewPager.
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view);
}
