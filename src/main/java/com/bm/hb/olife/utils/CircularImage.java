/*
 * Supplies MaskedImage with a circular mask. createMask draws an anti-aliased black oval that
 * fills the view bounds onto a transparent ARGB_8888 bitmap of the view's size.
 */
package com.bm.hb.olife.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {
	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context) {
		super(context);
	}

	/**
	 * 返回一个圆形的Bitmap
	 */
	@Override
	public Bitmap createMask() {
		// The view must be laid out first, because Bitmap.createBitmap throws
		// IllegalArgumentException when the width or height is 0. A 200x100 view gets an ellipse,
		// not a circle.
		int width = getWidth();
		int height = getHeight();
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		canvas.drawOval(new RectF(0,0,width,height), paint);
		return result;
	}
}
