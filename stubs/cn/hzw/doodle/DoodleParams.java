/*
 * Stand-in for the doodle library's parameters (not served): what HomeFragment hands to the
 * app's own DoodleActivity in the Intent extra "key_doodle_params".
 */
package cn.hzw.doodle;

import java.io.Serializable;

public class DoodleParams implements Serializable {

    public boolean mIsFullScreen;

    /** Background drawable resource. */
    public int mBgRes;

    /** Pen width. */
    public float mPaintUnitSize;

    public int mPaintColor;

    public boolean mSupportScaleItem;

    /** Where the drawing is saved. */
    public String mSavePath;

    /** Whether mSavePath is a folder rather than the file. */
    public boolean mSavePathIsDir;
}
