package com.calrano.runmefit.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils {

    /**
     * 获取大于0的最大值
     */
    public static int getMax(List<Integer> arr) {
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
        // Appends minArr to the caller's maxArr, so that list is longer after the call.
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
            return (float) Math.round(avg*10)/10;
        } else {
            return 0;
        }
    }


    /**
     * 获取最小值和最大值的平均值
     */
    public static float getAvgFromMaxMinFloat(List<Float> maxArr, List<Float> minArr) {
        // Appends minArr to the caller's maxArr, so that list is longer after the call. Returns 0
        // when neither list holds a positive value.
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

}
