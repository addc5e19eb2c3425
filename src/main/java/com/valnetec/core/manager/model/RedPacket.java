/*
 * Holds one red packet's state as plain fields with getters and setters, and moves it between
 * Android components through a Parcel. writeToParcel emits fourteen int and String values in a
 * fixed order, and the CREATOR's reader has to consume them in that same order. The gain list
 * lives only on the object and is not among the written values. toString gives a one-line dump for
 * logs.
 */
package com.valnetec.core.manager.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.RedPacketGain;
import unnamed.RedPacketCreator;

public class RedPacket implements Parcelable {
	
	private int diamond;
	private String state_time;
	
	private int state;
	private String msg;
	private int num;
	private String time;
	private int owner;
	private int open_num;
	private int type;
	private String id;
	private int myGainDiamond;
	private int gained;
	private String ownerheadimgurl;
	private String ownerNickname;
	
	/**
	 * Per-recipient gain entries, reached only through its setter and getter; neither
	 * writeToParcel nor toString includes it.
	 */
	private List<RedPacketGain> gainInfoList; 
	
	public RedPacket() {
	}
	
	public void setDiamond(int diamond) {
		this.diamond = diamond;
	}
	
	public int getDiamond() {
		return this.diamond;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public String getMsg() {
		return msg;
	}
	
	public void setNum(int num) {
		this.num = num;
	}
	
	public int getNum() {
		return num;
	}
	
	public void setOpen_num(int open_num) {
		this.open_num = open_num;
	}
	
	public int getOpen_num() {
		return open_num;
	}
	
	public void setOwner(int owner) {
		this.owner = owner;
	}
	
	public int getOwner() {
		return owner;
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	public int getState() {
		return state;
	}
	
	public void setState_time(String state_time) {
		this.state_time = state_time;
	}
	
	public String getState_time() {
		return state_time;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	
	public String getTime() {
		return time;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	public int getType() {
		return type;
	}
	
	public void setMyGainDiamond(int myGainDiamond) {
		this.myGainDiamond = myGainDiamond;
	}
	
	public int getMyGainDiamond() {
		return myGainDiamond;
	}
	
	public void setOwnerheadimgurl(String ownerheadimgurl) {
		this.ownerheadimgurl = ownerheadimgurl;
	}
	
	public String getOwnerheadimgurl() {
		return ownerheadimgurl;
	}
	
	public void setOwnerNickname(String ownerNickname) {
		this.ownerNickname = ownerNickname;
	}
	
	public String getOwnerNickname() {
		return ownerNickname;
	}
	
	public void setGained(int gained) {
		this.gained = gained;
	}
	
	public int getGained() {
		return this.gained;
	}
	
	public void setGainInfoList(List<RedPacketGain> gainInfoList) {
		this.gainInfoList = gainInfoList;
	}
	
	public List<RedPacketGain> getGainInfoList() {
		return this.gainInfoList;
	}
	
	/**
	 * Prints only the first ten parcelled fields. type and id are preceded by a space instead of a
	 * comma, so a packet with open_num 3, type 1 and id "a1" ends in "open_num=3 type=1 id=a1}".
	 */
	@Override
	public String toString() {
		return RedPacket.class.getSimpleName() + "{diamond=" + diamond 
				+", state_time=" + state_time
				+ ", state=" + state 
				+ ", msg=" + msg 
				+ ", num=" + num 
				+ ", time=" + time 
				+ ", owner=" + owner 
				+ ", open_num=" + open_num 
				+ " type=" + type 
				+ " id=" + id +"}";
	}
	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Ints and strings share one stream, so inserting or moving a write shifts every later value
	 * the reader sees. New fields belong at the end, mirrored in the creator.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(diamond);
		dest.writeString(state_time);
		dest.writeInt(state);
		dest.writeString(msg);
		dest.writeInt(num);
		dest.writeString(time);
		dest.writeInt(owner);
		dest.writeInt(open_num);
		dest.writeInt(type);
		dest.writeString(id);
		dest.writeInt(myGainDiamond);
		dest.writeInt(gained);
		dest.writeString(ownerheadimgurl);
		dest.writeString(ownerNickname);
	}
	
	public static final Parcelable.Creator<RedPacket> CREATOR = new RedPacketCreator();
}
