package com.calrano.runmefit.views.calender;

/**
 * What a calendar picker reports: the chosen tab, and the day or the range (start then end as
 * year, month, day) now shown. Screens override only what they use.
 */
public interface CalendarListenner {
    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }

    default void onCurrentTime(int[] yearMonthDay) {
    }

    default void onCurrentYear(int[] range) {
    }

    default void onCurrentMonth(int[] range) {
    }

    default void onCurrentWeek(int[] range) {
    }

    default void onPrevious(int... args) {
    }
}
