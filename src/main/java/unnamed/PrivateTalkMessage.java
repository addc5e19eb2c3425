/*
 * Message record with public fields for the team, the sender and the text, plus copy, clone and
 * toString helpers.
 */
package unnamed;

@Deprecated
public class PrivateTalkMessage {

    public String teamId;
    public String teamName;
    public int uid;
    public String headImgUrl;
    public String content;
    public String nickName;
    public String time;
    public boolean timeVisible;

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Field-by-field copy of all eight fields. The String fields share references with this
     * message, and Strings cannot be changed.
     */
    public PrivateTalkMessage copy() {
        PrivateTalkMessage msg = new PrivateTalkMessage();
        msg.uid = this.uid;
        msg.headImgUrl = this.headImgUrl;
        msg.content = this.content;
        msg.time = this.time;
        msg.timeVisible = this.timeVisible;
        msg.nickName = this.nickName;
        msg.teamId = this.teamId;
        msg.teamName = this.teamName;
        return msg;
    }

    @Override
    public String toString() {
        return "VTRoomPrivateTalkMessage{" +
                "teamId='" + teamId + '\'' +
                ", teamName='" + teamName + '\'' +
                ", uid=" + uid +
                ", headimgurl='" + headImgUrl + '\'' +
                ", content='" + content + '\'' +
                ", nickName='" + nickName + '\'' +
                ", time='" + time + '\'' +
                ", time_visible=" + timeVisible +
                '}';
    }
}
