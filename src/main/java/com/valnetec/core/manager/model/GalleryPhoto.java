/*
 * Holds one photo record of a gallery (photo and gallery ids, clan and uploader uids, url, rank,
 * creation time) and carries it across Android components as a Parcelable. writeToParcel and the
 * Parcel constructor form a matched pair: the constructor reads the seven fields back in the order
 * they were written, and CREATOR hands incoming parcels to that path. Apart from the parcel form,
 * the class is plain get and set state with no checks on any value.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GalleryPhotoCreator;

public class GalleryPhoto implements Parcelable
{
    private String photoId;
    private String galleryId;
    private int    clanUid;
    private int    uploaderUid;
    private String url;
    private int    rank;
    private String createTime;

    public void setPhotoId(final String photoId)
    {
        this.photoId = photoId;
    }

    public String getPhotoId()
    {
        return this.photoId;
    }

    /**
     * @param clanUid
     *            the clanUid to set
     */
    public void setClanUid(final int clanUid)
    {
        this.clanUid = clanUid;
    }

    /**
     * @param rank
     *            the rank to set
     */
    public void setRank(final int rank)
    {
        this.rank = rank;
    }

    /**
     * @param createTime
     *            the createTime to set
     */
    public void setCreateTime(final String createTime)
    {
        this.createTime = createTime;
    }

    /**
     * @param galleryId
     *            the galleryId to set
     */
    public void setGalleryId(final String galleryId)
    {
        this.galleryId = galleryId;
    }

    /**
     * @param uploaderUid
     *            the uploaderUid to set
     */
    public void setUploaderUid(final int uploaderUid)
    {
        this.uploaderUid = uploaderUid;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(final String url)
    {
        this.url = url;
    }

    public GalleryPhoto()
    {

    }

    /**
     * Reads fields in the order writeToParcel writes them, with strings and ints interleaved;
     * adding, removing or reordering a field on one side but not the other shifts every later read
     * onto the wrong value.
     */
    public GalleryPhoto(final Parcel source)
    {
        this.photoId = source.readString();
        this.galleryId = source.readString();
        this.clanUid = source.readInt();
        this.uploaderUid = source.readInt();
        this.url = source.readString();
        this.rank = source.readInt();
        this.createTime = source.readString();
    }

    /**
     * @return the createTime
     */
    public String getCreateTime()
    {
        return createTime;
    }

    /**
     * @return the clanUid
     */
    public int getClanUid()
    {
        return clanUid;
    }

    /**
     * @return the rank
     */
    public int getRank()
    {
        return rank;
    }

    /**
     * @return the uploaderUid
     */
    public int getUploaderUid()
    {
        return uploaderUid;
    }

    /**
     * @return the galleryId
     */
    public String getGalleryId()
    {
        return galleryId;
    }

    /**
     * @return the url
     */
    public String getUrl()
    {
        return url;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(photoId);
        dest.writeString(galleryId);
        dest.writeInt(clanUid);
        dest.writeInt(uploaderUid);
        dest.writeString(url);
        dest.writeInt(rank);
        dest.writeString(createTime);
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<GalleryPhoto> CREATOR = new GalleryPhotoCreator();

}
