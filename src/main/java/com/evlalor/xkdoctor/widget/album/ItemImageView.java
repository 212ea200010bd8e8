/*
 * An AppCompatImageView that also carries an integer position, set and read through setmPosition
 * and getmPosition. The three constructors only pass their arguments on to the superclass.
 */
package com.evlalor.xkdoctor.widget.album;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ItemImageView extends AppCompatImageView {

	public ItemImageView(Context context) {
		super(context);
	}

	public ItemImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	
	private int mPosition;

	public int getmPosition() {
		return mPosition;
	}

	public void setmPosition(int mPosition) {
		this.mPosition = mPosition;
	}

}
