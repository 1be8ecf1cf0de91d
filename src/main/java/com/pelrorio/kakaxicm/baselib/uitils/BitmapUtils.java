/*
 * Bitmap helpers that write a bitmap to a PNG file and post the result to the main thread, cut the
 * centred square out of a bitmap, and compute a crop rectangle for a target aspect ratio as
 * fractions of the image size.
 */
package com.pelrorio.kakaxicm.baselib.uitils;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.pelrorio.kakaxicm.baselib.common.listeners.OnResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BitmapUtils {
	/**
	 * Any existing file is deleted first. The callback runs on the main thread and gets the path
	 * on success, or an empty string when the file cannot be opened.
	 */
	public static void saveBp2File(Bitmap bitmap, String path, OnResult<String> callback) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}

		try {
			FileOutputStream fos = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			IOUtils.close(fos);
			if (callback != null) {
				MainThreadUtils.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult(path);
					}
				});
			}
		} catch (FileNotFoundException e) {
			MainThreadUtils.toast("保存图片失败");
			if (callback != null) {
				MainThreadUtils.post(new Runnable() {
					@Override
					public void run() {
						callback.onResult("");
					}
				});
			}
		}
	}


	public static Bitmap clipSqualBitmap(Bitmap itemOriginalBp) {
		//1.截取正方形大小的缩略图
		int height = itemOriginalBp.getHeight();
		int width = itemOriginalBp.getWidth();
		// Example: a 300x200 bitmap gives side 200 and centerX (300-200)/2=50, so columns 50 to
		// 249 are kept.
		int minValue = Math.min(height, width);//边长就是宽高最小值

		int centerX = 0;
		int centerY = 0;
		if (height < width) {
			centerX = (width - minValue) / 2;//居中裁剪，所以偏移量是剩下的一半
		} else {
			centerY = (height - minValue) / 2;//居中裁剪,所以偏移量是剩下的一半
		}
		itemOriginalBp = Bitmap.createBitmap(itemOriginalBp, centerX, centerY, minValue, minValue);//截取中心点的正方形
		return itemOriginalBp;
	}


	/**
	 * 按目标宽高比计算裁剪区域，返回值为相对原图宽高的比例（0~1）
	 */
	public static RectF getClipOffsets(int width, int height, float dstAspectRatio) {
		int originalWidth = width;
		int originalHeight = height;

		float dstTotalRatio = dstAspectRatio;

		// 保持原宽度时目标高度不超过原高度：从顶部裁剪高度
		if (originalWidth / dstTotalRatio <= originalHeight) {
			RectF rectF = new RectF();
			rectF.left = 0;
			rectF.right = 1;
			rectF.top = 0;
			rectF.bottom = originalWidth / dstTotalRatio / originalHeight;
			return rectF;
		} else {
			// 否则保持原高度，水平居中裁剪宽度
			RectF rectF = new RectF();
			float dstWidth = originalHeight * dstTotalRatio;
			rectF.left = (originalWidth - dstWidth) / 2 / originalWidth;
			rectF.right = rectF.left + dstWidth / originalWidth;
			rectF.top = 0;
			rectF.bottom = 1;
			return rectF;
		}
	}
}
