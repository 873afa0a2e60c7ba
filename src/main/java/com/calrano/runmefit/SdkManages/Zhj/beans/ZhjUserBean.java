/*
 * Holds the user's profile as static fields shared across the app, with defaults in place before
 * any setter runs; each setter stores its value without checks.
 */
package com.calrano.runmefit.SdkManages.Zhj.beans;

public class ZhjUserBean {
    public static int  gender;          //1-男、  0-女
    public static int  height = 175;    //身高单位cm
    public static int  weight = 175;    //体重单位kg
    /**
     * age is a separate field and is not derived from year, month and day, so setting the birth
     * date leaves age unchanged, and setting age leaves the birth date unchanged.
     */
    public static int  age = 20;        //岁
    /**
     * 步长默认75
     */
    public static int  stepDistance = 75;    //步长（公分）
    /**
     * 2000
     */
    public static int year = 2000;
    /**
     * 1
     */
    public static int month = 1;
    /**
     * 1
     */
    public static int day = 1;

    public static void setGender(int gender) {
        ZhjUserBean.gender = gender;
    }

    public static void setHeight(int height) {
        ZhjUserBean.height = height;
    }

    public static void setWeight(int weight) {
        ZhjUserBean.weight = weight;
    }

    public static void setAge(int age) {
        ZhjUserBean.age = age;
    }

    public static void setStepDistance(int stepDistance) {
        ZhjUserBean.stepDistance = stepDistance;
    }

    public static void setYear(int year) {
        ZhjUserBean.year = year;
    }

    public static void setMonth(int month) {
        ZhjUserBean.month = month;
    }

    public static void setDay(int day) {
        ZhjUserBean.day = day;
    }
}
