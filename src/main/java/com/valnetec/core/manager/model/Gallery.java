package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.GalleryCreator;

/**
 * 相册信息
 * 
 */
public class Gallery implements Parcelable
{
    private String id;
    private int    clanUid;
    private String title;
    private String headImg;
    private int    rank;
    private int    curPhNum;
    private int    maxPhNum;
    private String createTime;
    private String updateTime;

    /**
     * @param clanUid
     *            the clanUid to set
     */
    public void setClanUid(final int clanUid)
    {
        this.clanUid = clanUid;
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
     * @param curPhNum
     *            the curPhNum to set
     */
    public void setCurPhNum(final int curPhNum)
    {
        this.curPhNum = curPhNum;
    }

    /**
     * @param headImg
     *            the headImg to set
     */
    public void setHeadImg(final String headImg)
    {
        this.headImg = headImg;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final String id)
    {
        this.id = id;
    }

    /**
     * @param maxPhNum
     *            the maxPhNum to set
     */
    public void setMaxPhNum(final int maxPhNum)
    {
        this.maxPhNum = maxPhNum;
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
     * @param title
     *            the title to set
     */
    public void setTitle(final String title)
    {
        this.title = title;
    }

    /**
     * @param updateTime
     *            the updateTime to set
     */
    public void setUpdateTime(final String updateTime)
    {
        this.updateTime = updateTime;
    }

    public Gallery()
    {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, clanUid, title, headImg,
     * rank, curPhNum, maxPhNum, createTime, updateTime. A read out of step shifts every later
     * field, so add or move fields in both places together.
     */
    public Gallery(final Parcel source)
    {
        // Strings may be null here; Parcel string reads return null when null was written, so
        // callers must not assume a non-null title or id.
        this.id = source.readString();
        this.clanUid = source.readInt();
        this.title = source.readString();
        this.headImg = source.readString();
        this.rank = source.readInt();
        this.curPhNum = source.readInt();
        this.maxPhNum = source.readInt();
        this.createTime = source.readString();
        this.updateTime = source.readString();
    }

    /**
     * @return the clanUid
     */
    public int getClanUid()
    {
        return clanUid;
    }

    /**
     * @return the curPhNum
     */
    public int getCurPhNum()
    {
        return curPhNum;
    }

    /**
     * @return the maxPhNum
     */
    public int getMaxPhNum()
    {
        return maxPhNum;
    }

    /**
     * @return the createTime
     */
    public String getCreateTime()
    {
        return createTime;
    }

    /**
     * @return the headImg
     */
    public String getHeadImg()
    {
        return headImg;
    }

    /**
     * @return the id
     */
    public String getId()
    {
        return id;
    }

    /**
     * @return the rank
     */
    public int getRank()
    {
        return rank;
    }

    /**
     * @return the title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @return the updateTime
     */
    public String getUpdateTime()
    {
        return updateTime;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The field order here is the wire contract with the Parcel constructor; flags is ignored
     * because every field is a plain int or String.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags)
    {
        dest.writeString(id);
        dest.writeInt(clanUid);
        dest.writeString(title);
        dest.writeString(headImg);
        dest.writeInt(rank);
        dest.writeInt(curPhNum);
        dest.writeInt(maxPhNum);
        dest.writeString(createTime);
        dest.writeString(updateTime);
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling; renaming or removing
     * it breaks reading a Gallery from a Parcel.
     */
    public static final Parcelable.Creator<Gallery> CREATOR = new GalleryCreator();

}
