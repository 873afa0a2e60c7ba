/*
 * Empty Serializable class with no fields or methods; a subclass inherits only Serializable.
 */
package com.calrano.runmefit.data.dao;

import java.io.Serializable;

public class BaseAlarmInfo implements Serializable {
}
