/*
 * Decodes a drawable resource and returns a new ARGB_8888 bitmap of the same size holding its
 * left-right mirror image.
 */
package com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.solverio.Application;

public class BitmapHelper {
	public static Bitmap getFlipXBitmap(int id)
	{
		Bitmap bitmap = BitmapFactory.decodeResource(Application.getInstance().getResources(),id);
		Bitmap convertBmp = Bitmap.createBitmap(bitmap.getWidth(),  
		        bitmap.getHeight(), Bitmap.Config.ARGB_8888);  
		   Canvas canvas = new Canvas(convertBmp); 
		   Matrix matrix = canvas.getMatrix();  
		   // Scaling x by -1 and then shifting by the width maps x to width - x, so with width
		   // 100, column 0 lands at 100.
		   matrix.setScale(-1, 1);  
		   matrix.postTranslate(bitmap.getWidth(), 0);  
		   canvas.drawBitmap(bitmap, matrix,null); 
		   return convertBmp; 
		   
	}
}
