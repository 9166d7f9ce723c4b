/*
 * Resolves a dimension resource id to whole pixels through the application Context, so callers
 * need no Context.
 */
package com.nortator.smartapartment.utils;

import com.nortator.smartapartment.application.SmartApplication;

/**
 * 资源文件单位转换工具类
 *
 */
public class DimensionUtils {
    /**
     * 获取指定的dimens中的像素值
     * @param id
     * @return
     */
    public static int getDimenPixels(int id){
        return SmartApplication.getContext().getResources().getDimensionPixelSize(id);
    }
}
