// Stand-in for the page-indicator library's IconPagerAdapter (an adapter offering an icon per page).
package com.viewpagerindicator;

public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
