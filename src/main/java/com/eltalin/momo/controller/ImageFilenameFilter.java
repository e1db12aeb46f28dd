/*
 * Accepts file names ending in .jpg, .jpeg or .png; ImageFileFilter calls the same isImage, so
 * both filters agree.
 */
package com.eltalin.momo.controller;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Counts the JPEG and PNG files of a scanned directory.
 */
class ImageFilenameFilter implements FilenameFilter {
	final PhotoScanTask task;

	ImageFilenameFilter(PhotoScanTask task) {
		this.task = task;
	}

	static boolean isImage(String filename) {
		// Lowercasing first lets "IMG_1.JPG" pass as well as "img_1.jpg".
		String name = filename.toLowerCase();
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
	}

	@Override
	public boolean accept(File dir, String filename) {
		return isImage(filename);
	}
}
