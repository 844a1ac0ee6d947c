/*
 * Converts between dp, sp and pixels by multiplying or dividing by a density or font scale and
 * adding 0.5 before the int cast. This rounds positive values to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5 + 0.5, which casts to 28.
 */
package com.bm.hb.olife.utils;

import android.content.Context;

public class DisplayUtil {

	public static int dp2px(Context context, float dpValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    return (int) (dpValue * scale + 0.5f);
	}
	
	public static int px2dip(float pxValue, float scale) {  
        return (int) (pxValue / scale + 0.5f);  
	}  
	public static int dip2px(float dpValue, float scale) {  
        return (int) (dpValue * scale + 0.5f);  
	}  
	public static int px2sp(float pxValue, float fontScale) {  
        return (int) (pxValue/fontScale+0.5f);  
	}
	public static int sp2px(float spValue, float fontScale) {  
        return (int) (spValue*fontScale+0.5f);  
	}
}
