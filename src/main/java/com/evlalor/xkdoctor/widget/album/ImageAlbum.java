/*
 * Holds one album's name, picture count and list of pictures.
 */
package com.evlalor.xkdoctor.widget.album;

import java.util.ArrayList;

public class ImageAlbum {

	public int count = 0;
	public String bucketName;
	public ArrayList<PictureModel> imageList;

}
