/*
 * Static helpers for camera sizes: checkImageScale compares a size's aspect ratio with a requested
 * one after rounding both to two decimals, and getScaleSize sorts the device's supported sizes
 * widest first and logs each one.
 */
package com.calrano.runmefit.utils.camera;

import android.hardware.Camera;
import android.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckImagesFormatUtil {

    //判断尺寸的宽高比是否与指定宽高比一致（保留两位小数）
    public static boolean checkImageScale(Camera.Size size,int width,int height){
        boolean isFit = false;
        if(size==null){
            return isFit;
        }
        int currY = size.width;
        int currX = size.height;
        // A null size or a zero in any dimension returns false before any division takes place.
        if(width == 0 || height == 0 || currY == 0 || currX == 0){
            return isFit;
        }
        // Ratios are rounded to two places half-up, so 1920x1080 and 1280x720 both give
        // 1.78 and match.
        isFit = (new BigDecimal(width/(float)height).setScale(2, RoundingMode.HALF_UP).doubleValue()
                == new BigDecimal(currY/(float)currX).setScale(2, RoundingMode.HALF_UP).doubleValue());
        return isFit;
    }

    //根据图片资源的大小进行排序，手机支持的大小
    public static List<Camera.Size> getScaleSize(List<Camera.Size> sizeList) {
        List<Camera.Size> list = new ArrayList<Camera.Size>();
        //根据宽度从大到小排序
        Collections.sort(sizeList, new Comparator<Camera.Size>() {
            // Orders by descending width only; Collections.sort is stable, so sizes of equal width
            // keep their input order, and the passed list itself is sorted in place and returned.
            public int compare(Camera.Size o1, Camera.Size o2) {
                if (o2.width > o1.width) {
                    return 1;
                } else if (o2.width == o1.width) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        for (int i = 0; i < sizeList.size(); i++) {
            Log.d("手机支持的像素", "" + sizeList.get(i).width + " x " + sizeList.get(i).height);
        }

        return sizeList;
    }
}
