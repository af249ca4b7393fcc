/*
 * Parcelable video record, so it can travel in Intent extras or Bundles between screens.
 */
package com.selmero.reader.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A video to play: its name, address (href) and cover image. */
public class VideoInfo implements Parcelable {
    private String name;
    private String href;
    private String cover;

    public VideoInfo() {
    }

    /**
     * Reads the three strings in the order writeToParcel writes them; changing one order without
     * the other swaps the fields.
     */
    protected VideoInfo(Parcel in) {
        name = in.readString();
        href = in.readString();
        cover = in.readString();
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getHref() { return href; }
    public void setHref(String href) { this.href = href; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(href);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a parcel, so it must
     * stay public static final.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
