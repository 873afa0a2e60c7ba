/*
 * Holds goal targets and their on/off switches as static fields shared across the app. The
 * defaults are already in place before any setter runs: 10000 steps, 500 calories and a sleep goal
 * of 8. Setters assign without range checks, so zero or negative goals are stored exactly as
 * given.
 */
package com.calrano.runmefit.SdkManages.Zhj.beans;

public class ZhjGoalsBean {
    /**
     * 目标步数
     */
    public static int goalStep = 10000;
    /**
     * 公制 目标距离
     */
    public static int goalDistanceKm = 5;
    /**
     * 英制 目标距离
     */
    public static int goalDistanceLb = 6;
    /**
     * 目标热量
     */
    public static int goalCal = 500;
    /**
     * 目标睡眠时长
     */
    public static int goalSleep = 8;
    /**
     * 睡眠开关
     */
    public static int sleepstate = 0;
    /**
     * 步数开关
     */
    public static int stepstate = 1;

    /**
     * 热量开关
     */
    public static int calstate = 0;

    /**
     * 距离开关
     */
    public static int distancestate = 0;

    public static void setGoalStep(int goalStep) {
        ZhjGoalsBean.goalStep = goalStep;
    }

    /**
     * The metric and imperial distance goals are separate fields, so setting one does not convert
     * or update the other.
     */
    public static void setGoalDistanceKm(int goalDistanceKm) {
        ZhjGoalsBean.goalDistanceKm = goalDistanceKm;
    }

    public static void setGoalDistanceLb(int goalDistanceLb) {
        ZhjGoalsBean.goalDistanceLb = goalDistanceLb;
    }

    public static void setGoalCal(int goalCal) {
        ZhjGoalsBean.goalCal = goalCal;
    }

    public static void setGoalSleep(int goalSleep) {
        ZhjGoalsBean.goalSleep = goalSleep;
    }

    /**
     * The switches are ints rather than booleans; the defaults use 1 for the step switch and 0 for
     * the others, and any other int is stored unchanged.
     */
    public static void setSleepstate(int sleepstate) {
        ZhjGoalsBean.sleepstate = sleepstate;
    }

    public static void setStepstate(int stepstate) {
        ZhjGoalsBean.stepstate = stepstate;
    }

    public static void setCalstate(int calstate) {
        ZhjGoalsBean.calstate = calstate;
    }

    public static void setDistancestate(int distancestate) {
        ZhjGoalsBean.distancestate = distancestate;
    }
}
