/*
 * Statistics over lists of readings in which values of 0 or below count as missing. It gives the
 * maximum, minimum and mean of the positive entries for int and float lists. valuesOf turns a map
 * keyed by day or month strings into a dense series of the last count units.
 */
package com.calrano.runmefit.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ListUtils {

    /**
     * 获取大于0的最大值
     */
    public static int getMax(List<Integer> arr) {
        // Positive entries are copied and sorted, leaving arr unchanged, and 0 comes back when
        // there are none; [3, -1, 0, 7] gives 7.
        List<Integer> tempArr = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) > 0) {
                tempArr.add(arr.get(i));
            }
        }
        if (tempArr.size() > 0) {
            Collections.sort(tempArr);
            return tempArr.get(tempArr.size() - 1);
        } else {
            return 0;
        }
    }

    /**
     * 获取大于0的最小值
     */
    public static int getMin(List<Integer> arr) {
        // Same filtering: [3, -1, 0, 7] gives 3, and a list with no positive entry gives 0.
        List<Integer> tempArr = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) > 0) {
                tempArr.add(arr.get(i));
            }
        }
        if (tempArr.size() > 0) {
            Collections.sort(tempArr);
            return tempArr.get(0);
        } else {
            return 0;
        }
    }

    /**
     * 获取大于0的平均值
     */
    public static int getAvg(List<Integer> arr) {
        // The mean uses int division and truncates: [3, 0, 4] gives 7 / 2 = 3.
        List<Integer> tempArr = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) > 0) {
                tempArr.add(arr.get(i));
            }
        }
        if (tempArr.size() > 0) {
            int sum = 0;
            for (int j = 0; j < tempArr.size(); j++) {

                sum += tempArr.get(j);
            }
            int avg = sum / tempArr.size();
            return avg;
        } else {
            return 0;
        }
    }


    /**
     * 获取最小值和最大值的平均值
     */
    public static int getAvgFromMaxMin(List<Integer> maxArr, List<Integer> minArr) {
        // addAll appends minArr to the caller's maxArr, so this call changes that list. The result
        // is the mean of every positive entry of both lists, not of one max and one min: [10, 12]
        // and [4] give 26 / 3 = 8.
        maxArr.addAll(minArr);
        List<Integer> tempArr = new ArrayList<>();
        for (int i = 0; i < maxArr.size(); i++) {
            if (maxArr.get(i) > 0)
                tempArr.add(maxArr.get(i));
        }
        if (tempArr.size() > 0) {
            int sum = 0;
            for (int j = 0; j < tempArr.size(); j++) {

                sum += tempArr.get(j);
            }
            int avg = sum / tempArr.size();
            return avg;
        } else {
            return 0;
        }
    }



    /**
     * 获取大于0的最大值
     */
    public static float getMaxFloat(List<Float> arr) {
        // Float variant of getMax; it returns 0 when no entry is positive.
        List<Float> tempArr = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) > 0) {
                tempArr.add(arr.get(i));
            }
        }
        if (tempArr.size() > 0) {
            Collections.sort(tempArr);
            return tempArr.get(tempArr.size() - 1);
        } else {
            return 0;
        }
    }

    /**
     * 获取大于0的最小值
     */
    public static float getMinFloat(List<Float> arr) {
        List<Float> tempArr = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) > 0) {
                tempArr.add(arr.get(i));
            }
        }
        if (tempArr.size() > 0) {
            Collections.sort(tempArr);
            return tempArr.get(0);
        } else {
            return 0;
        }
    }

    /**
     * 获取大于0的平均值
     */
    public static float getAvgFloat(List<Float> arr) {
        List<Float> tempArr = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            if (arr.get(i) > 0) {
                tempArr.add(arr.get(i));
            }
        }
        if (tempArr.size() > 0) {
            float sum = 0;
            for (int j = 0; j < tempArr.size(); j++) {

                sum += tempArr.get(j);
            }
            float avg = sum / tempArr.size();
            // Rounds to one decimal: a mean of 3.46 becomes 34.6, rounds to 35, and is returned as
            // 3.5.
            return (float) Math.round(avg*10)/10;
        } else {
            return 0;
        }
    }


    /**
     * 获取最小值和最大值的平均值
     */
    public static float getAvgFromMaxMinFloat(List<Float> maxArr, List<Float> minArr) {
        // This also appends minArr to the caller's maxArr, and unlike getAvgFloat the mean is not
        // rounded.
        maxArr.addAll(minArr);
        List<Float> tempArr = new ArrayList<>();
        for (int i = 0; i < maxArr.size(); i++) {
            if (maxArr.get(i) > 0)
                tempArr.add(maxArr.get(i));
        }
        if (tempArr.size() > 0) {
            float sum = 0;
            for (int j = 0; j < tempArr.size(); j++) {

                sum += tempArr.get(j);
            }
            float avg = sum / tempArr.size();
            return avg;
        } else {
            return 0;
        }
    }

    /**
     * One value per day (field Calendar.DATE, keys "yyyyMMdd") or per month (Calendar.MONTH, keys
     * "yyyyMM") of the count units ending at end, oldest first; a unit without a key gets zero.
     */
    public static <T> List<T> valuesOf(Map<String, T> map, Calendar end, int count, int field, T zero) {
        List<T> values = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // For months the day is set to 1, so stepping by whole months cannot spill from a 31st
        // into the following month; the time of day comes from now and never enters a key.
        c.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), field == Calendar.MONTH ? 1 : end.get(Calendar.DATE));
        // Moves back count - 1 units so the loop ends on end itself. With end in March, count 3
        // and field MONTH, the keys run from January to March of that year, yyyy01 to yyyy03.
        c.add(field, 1 - count);
        for (int i = 0; i < count; i++) {
            // Calendar months are 0-based, so 1 is added to match the 1-based months in the keys.
            String key = c.get(Calendar.YEAR) + String.format("%02d", c.get(Calendar.MONTH) + 1)
                    + (field == Calendar.MONTH ? "" : String.format("%02d", c.get(Calendar.DATE)));
            T value = map.get(key);
            // A key missing from the map, or mapped to null, yields zero; a count of 0 or less
            // gives an empty list.
            values.add(value == null ? zero : value);
            c.add(field, 1);
        }
        return values;
    }

}
