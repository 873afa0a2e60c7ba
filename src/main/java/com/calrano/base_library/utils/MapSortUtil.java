/*
 * Copies a map into a TreeMap, which iterates in ascending key order.
 */
package com.calrano.base_library.utils;

import java.util.Map;
import java.util.TreeMap;

public class MapSortUtil {

    public static <K extends Comparable<? super K>, V> Map<K, V> sortByKeyAsc(Map<K, V> map) {
        return new TreeMap<>(map);
    }
}
