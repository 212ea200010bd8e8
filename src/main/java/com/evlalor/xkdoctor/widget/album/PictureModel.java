/*
 * Serializable record of one picture: file path, thumbnail path, image id, a position and a
 * checked flag, each reached through a getter and setter. Being Serializable lets a list of these
 * travel as an intent extra, as AlbumActivity does.
 */
package com.evlalor.xkdoctor.widget.album;

import java.io.Serializable;

public class PictureModel implements Serializable {
	/**
	 * 实现系序列化接口
	 */
	private static final long serialVersionUID = 1L;

	// 文件路径
	private String Path;
	// 是否选中
	private boolean Checked = false;
	// 位置
	private int Position;
	// 图片Id
	private String ImageId;
	// 图片缩略图路径
	private String ThumbnailPath;

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public boolean isChecked() {
		return Checked;
	}

	public void setChecked(boolean checked) {
		Checked = checked;
	}

	public int getPosition() {
		return Position;
	}

	public void setPosition(int position) {
		Position = position;
	}

	public String getImageId() {
		return ImageId;
	}

	public void setImageId(String imageId) {
		ImageId = imageId;
	}

	public String getThumbnailPath() {
		return ThumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		ThumbnailPath = thumbnailPath;
	}

	/**
	 * Equality compares only Position; path and id are ignored, so contains or indexOf on a list
	 * match pictures by position.
	 */
	@Override
	public boolean equals(Object o) {
		return ((PictureModel) o).Position==this.Position;
	}
}
