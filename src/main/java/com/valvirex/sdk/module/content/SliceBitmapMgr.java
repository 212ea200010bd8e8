/*
 * Keeps a row-by-column grid of slice bitmaps that persists across frames, so a frame redecodes
 * only the slices it names. updateSlices rebuilds the grid when the frame or slice dimensions
 * change, then decodes each named JPEG into its cell and reuses that cell's bitmap memory;
 * checkValid then confirms every cell is filled. getSliceMatrix returns the live array, so later
 * updates decode into, recycle or drop the same bitmaps a caller holds.
 */
package com.valvirex.sdk.module.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.log.L;

import java.io.ByteArrayInputStream;
import java.util.logging.Logger;

public class SliceBitmapMgr {

	private static final Logger LOG = Logger.getLogger("SliceBitmapMgr");
	
	/**
	 * Null until a frame with all dimensions positive arrives, and null again after any decode
	 * exception.
	 */
	private Bitmap[][] sliceMatrix = null;
	
	private int rowCount = 0;
	private int columnCount = 0;
	private int frameWidth = 0;
	private int frameHeight = 0;
	private int sliceWidth = 0;
	private int sliceHeight = 0;
	
	public Bitmap[][] getSliceMatrix() {
		return sliceMatrix;
	}
	
	public boolean updateSlices(ContentFrame mFrame){
		
		boolean result = false;
		// Any change in frame size or slice size, or a missing matrix, recycles all bitmaps and
		// resizes the grid before decoding.
		if(frameWidth != mFrame.getInfo().getWidth() || frameHeight != mFrame.getInfo().getHeight() 
				|| sliceWidth != mFrame.getInfo().getSliceWidth() || sliceHeight != mFrame.getInfo().getSliceHeight()
				|| sliceMatrix == null){
			resetMatrix(mFrame);
		}
		
		ByteArrayInputStream imageStream = null;
		try{
			for(Integer index : mFrame.getInfo().getSliceNames().keySet()){
				String slicePicName = mFrame.getInfo().getSliceNames().get(index);
				
				// a slice without a name or image data aborts the frame
				if(slicePicName==null){
					return result;
				}			
				byte[] buf = mFrame.getSliceImages().get(slicePicName);
				if (buf == null) {
					return result;
				}

				// a slice index outside the current matrix aborts the frame
				if (sliceMatrix == null || index == null || index < 0
						|| index >= (long) rowCount * columnCount) {
					return result;
				}
				
				// Indices are row-major: with 4 columns, index 7 lands in row 1, column 3.
				int i  = index / columnCount;
				int j = index % columnCount;

				{
					BitmapFactory.Options option = new BitmapFactory.Options();
					// A bounds-only decode gives the slice size, so the cell's bitmap is kept when
					// the size matches and replaced when it does not.
					option.inJustDecodeBounds = true;

					imageStream = new ByteArrayInputStream(buf);
					BitmapFactory.decodeStream(imageStream, null, option);

					if(sliceMatrix[i][j] == null){
						sliceMatrix[i][j] = Bitmap.createBitmap(option.outWidth, option.outHeight, Bitmap.Config.ARGB_8888);
					} else if(sliceMatrix[i][j].getWidth()!=option.outWidth 
							|| sliceMatrix[i][j].getHeight()!=option.outHeight){
						sliceMatrix[i][j].recycle();
						sliceMatrix[i][j] = Bitmap.createBitmap(option.outWidth, option.outHeight, Bitmap.Config.ARGB_8888);	
					}

					imageStream = new ByteArrayInputStream(buf);
					BitmapFactory.Options newOption = new BitmapFactory.Options();
					newOption.inBitmap = sliceMatrix[i][j];
					newOption.inMutable = true;
					newOption.inSampleSize = 1;

					// The returned bitmap becomes the cell, or null on a failed decode, which
					// checkValid then rejects.
					sliceMatrix[i][j] = BitmapFactory.decodeStream(imageStream, null, newOption);
				}
			}
			
			result = true;
			
		} catch (Exception e){
			e.printStackTrace();
			
			// An exception drops the whole grid, so the next frame rebuilds it.
			recycleSlices();
		} finally {
			if(imageStream!=null){
				try {
					imageStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		return result;
	}
	
	/**
	 * False on any non-positive dimension, a missing matrix or an empty cell, for example when a
	 * fresh grid gets a frame that does not name every slice.
	 */
	public boolean checkValid(){
		if(rowCount <= 0 || columnCount <= 0 
				|| frameWidth <= 0 || frameHeight <= 0 || sliceHeight <= 0 || sliceWidth <= 0){
			L.w("checkValid false " + "row " + rowCount + " mColumn " + columnCount
				+ " mWidth " + frameWidth + " mHeight " + frameHeight
				+ " mSliceHeight " + sliceHeight + " mSliceWidth " + sliceWidth);
			return false;
		} else if(sliceMatrix == null){
			L.w("checkValid false mMatrix is null");
			return false;
		}

		for(int i=0; i<rowCount; i++){
			for(int j=0; j<columnCount; j++){
				if(sliceMatrix[i][j] == null){
					L.w("checkValid false mMatrix[" + i + "][" + j + "]  is null");
					return false;
				}
			}
		}
		
		return true;

	}
	
	/**
	 * Loops over rowCount and columnCount, so it has to run before resetMatrix changes them.
	 */
	private void recycleSlices(){
		if (sliceMatrix != null) {
			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					if(sliceMatrix[i][j] != null){
						sliceMatrix[i][j].recycle();
					}
				}
			}
		}
		sliceMatrix = null;
	}

	private void resetMatrix(ContentFrame mFrame){
		
		recycleSlices();
		
		frameWidth = mFrame.getInfo().getWidth();
		frameHeight = mFrame.getInfo().getHeight();
		sliceWidth = mFrame.getInfo().getSliceWidth();
		sliceHeight = mFrame.getInfo().getSliceHeight();

        if(sliceWidth != 0) {
            // Ceiling division: a 1000-wide frame with 256-wide slices needs (1000+255)/256 = 4
            // columns, and a zero slice size gives zero.
            columnCount = (frameWidth + sliceWidth - 1) / sliceWidth;
        } else {
            columnCount = 0;
        }
        if(sliceHeight != 0) {
            rowCount = (frameHeight + sliceHeight - 1) / sliceHeight;
        } else {
            rowCount = 0;
        }

        // The matrix is allocated only when every dimension is positive; otherwise it stays null
        // and updateSlices returns false.
        if (rowCount > 0 && columnCount > 0 && frameWidth > 0){
        	if(frameHeight > 0 && sliceHeight > 0 && sliceWidth > 0) {
				sliceMatrix = new Bitmap[rowCount][columnCount];
			}
        }
	}
}
