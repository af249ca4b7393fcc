/*
 * Font record kept by name and file path; typeface starts out null and is filled in once the file
 * has been loaded.
 */
package com.selmero.reader.model.bean;

import android.graphics.Typeface;

/**
 * A font registered with FontManager: its name, the local file and, once loaded, the Typeface.
 */
public class TypefaceInfo {
    private String name;
    private String path;
    /**
     * Null until set, so callers needing a font must handle the case where it is not loaded yet.
     */
    private Typeface typeface;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public Typeface getTypeface() { return typeface; }
    public void setTypeface(Typeface typeface) { this.typeface = typeface; }
}
