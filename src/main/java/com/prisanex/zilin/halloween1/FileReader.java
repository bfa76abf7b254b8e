package com.prisanex.zilin.halloween1;

import android.content.Context;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

public class FileReader extends FileHandle {
	private String mFilePath;
	private Context mContext;
	private int mSkipBytes;
	public FileReader(String aFileName, Context aContext, int skipBytes) {
		super(aFileName);
		mFilePath = aFileName;
		mContext = aContext;
		mSkipBytes = skipBytes;
	}

	/**
	 * Opens the name as an asset, not a file path, skipping mSkipBytes first; throws
	 * GdxRuntimeException if opening or skipping fails.
	 */
	@Override
	public InputStream read() {
		InputStream is = null;
		try {
			is = mContext.getAssets().open(mFilePath);
			is.skip(mSkipBytes);
		} catch (IOException e) {
			StreamUtils.closeQuietly(is);
			throw new GdxRuntimeException("Error reading file: " + mFilePath, e);
		}
		return is;
	}

}
