/*
 * Mutable holder for a switch flag, an interval and a start and an end time each split into hour
 * and minute; it applies no checks, so nothing here limits the ranges or requires the end to come
 * after the start.
 */
package com.calrano.runmefit.data.entity;

/**
 * The sedentary reminder as the health-alert screen shows it, for either watch family.
 */
public class SedentaryBean {
    /**
     * The one boolean, exposed as isTurn rather than getTurn.
     */
    private boolean turn;
    private int interval;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public boolean isTurn() { return turn; }
    public void setTurn(boolean turn) { this.turn = turn; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMinute() { return startMinute; }
    public void setStartMinute(int startMinute) { this.startMinute = startMinute; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    public int getEndMinute() { return endMinute; }
    public void setEndMinute(int endMinute) { this.endMinute = endMinute; }
}
