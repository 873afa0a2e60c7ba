package com.calrano.runmefit.utils.amap;

import com.amap.api.location.AMapLocation;

import java.util.List;

/**
 * Turns a recorded route into the text stored with a workout.
 */
public class RouteUtil {

    /**
     * The points in order as "latitude,longitude", joined by ';'. An empty route gives "".
     */
    public static String getPathLineString(List<AMapLocation> points) {
        StringBuilder route = new StringBuilder();
        for (AMapLocation point : points) {
            if (route.length() > 0) {
                route.append(';');
            }
            route.append(point.getLatitude()).append(',').append(point.getLongitude());
        }
        return route.toString();
    }
}
