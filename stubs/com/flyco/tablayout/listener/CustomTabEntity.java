// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout), which no registry serves
// for AndroidX: the title and icons of one tab (an icon of 0 is none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
