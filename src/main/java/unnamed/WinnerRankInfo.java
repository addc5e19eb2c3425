/*
 * Parcelable summary of a ranking: a word, a winner count, a money type, and the head image,
 * diamond count and name for places one to three. writeToParcel and the protected Parcel
 * constructor, which WinnerRankInfoCreator calls, must use the same field order. The class does no
 * checks or derivation: each value is stored and returned as it was given.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class WinnerRankInfo implements Parcelable {
    private String word;
    private int winnerSum;

    /**
     * Each place keeps a head image and a diamond count here, plus a name below; a missing place
     * just leaves its fields null or 0.
     */
    private String firstImgHead;
    private int firstDiamond;

    private String secondImgHead;
    private int secondDiamond;

    private String thirdImgHead;
    private int thirdDiamond;

    /**
     * A plain string stored alongside the diamond counts; nothing here relates it to them.
     */
    private String moneyType;

    private String firstName;
    private String secondName;
    private String thirdName;


    public void setFirstDiamond(int firstDiamond) {
        this.firstDiamond = firstDiamond;
    }

    public void setFirstImgHead(String firstImgHead) {
        this.firstImgHead = firstImgHead;
    }

    public void setSecondDiamond(int secondDiamond) {
        this.secondDiamond = secondDiamond;
    }

    public void setSecondImgHead(String secondImgHead) {
        this.secondImgHead = secondImgHead;
    }

    public void setThirdDiamond(int thirdDiamond) {
        this.thirdDiamond = thirdDiamond;
    }

    public void setThirdImgHead(String thirdImgHead) {
        this.thirdImgHead = thirdImgHead;
    }

    public void setWinnerSum(int winnerSum) {
        this.winnerSum = winnerSum;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }

    public int getFirstDiamond() {
        return firstDiamond;
    }

    public int getSecondDiamond() {
        return secondDiamond;
    }

    public int getThirdDiamond() {
        return thirdDiamond;
    }

    public int getWinnerSum() {
        return winnerSum;
    }

    public String getFirstImgHead() {
        return firstImgHead;
    }

    public String getSecondImgHead() {
        return secondImgHead;
    }

    public String getThirdImgHead() {
        return thirdImgHead;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getThirdName() {
        return thirdName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is word, winnerSum, then image and diamonds for first, second and third, then
        // moneyType, then the three names. The Parcel constructor reads the fields in this order.
        dest.writeString(word);
        dest.writeInt(winnerSum);
        dest.writeString(firstImgHead);
        dest.writeInt(firstDiamond);
        dest.writeString(secondImgHead);
        dest.writeInt(secondDiamond);
        dest.writeString(thirdImgHead);
        dest.writeInt(thirdDiamond);
        dest.writeString(moneyType);
        dest.writeString(firstName);
        dest.writeString(secondName);
        dest.writeString(thirdName);
    }

    /**
     * Unmarshals through WinnerRankInfoCreator, which calls the protected Parcel constructor
     * below.
     */
    public static final Creator<WinnerRankInfo> CREATOR = new WinnerRankInfoCreator();
    public WinnerRankInfo() {
    }

    /**
     * Mirrors writeToParcel field for field; a write order change without the same change here
     * would shift every following value.
     */
    protected WinnerRankInfo(Parcel in) {
        this.word = in.readString();
        this.winnerSum = in.readInt();
        this.firstImgHead = in.readString();
        this.firstDiamond = in.readInt();
        this.secondImgHead = in.readString();
        this.secondDiamond = in.readInt();
        this.thirdImgHead = in.readString();
        this.thirdDiamond = in.readInt();
        this.moneyType = in.readString();
        this.firstName = in.readString();
        this.secondName = in.readString();
        this.thirdName = in.readString();
    }
}
