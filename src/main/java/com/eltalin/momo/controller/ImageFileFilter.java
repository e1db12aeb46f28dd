package com.eltalin.momo.controller;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists the JPEG and PNG files of the chosen directory for the grid.
 */
class ImageFileFilter implements FilenameFilter {
	final PhotoLoaderActivity activity;

	ImageFileFilter(PhotoLoaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(File dir, String filename) {
		// Uses the same test as the scan's counting filter, so the grid shows the files that were
		// counted.
		return ImageFilenameFilter.isImage(filename);
	}
}
