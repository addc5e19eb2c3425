/*
 * Holds one user's buffer record: uid, buffer id, last type and value, resources, rid, hint word
 * and display name, each set through a plain setter. Equality and hashing look only at bufferId,
 * so no other field ever affects comparisons or hash-based collections.
 */
package unnamed;

public class BufferUser {

    private int uid;
    private int bufferId;
    private String lastType;
    private long lastValue;
    private String resources;
    private String rid;
    private String hintWord;
    private String name;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getBufferId() {
        return bufferId;
    }

    public void setBufferId(int bufferId) {
        this.bufferId = bufferId;
    }

    public void setLastType(String lastType) {
        this.lastType = lastType;
    }

    public void setLastValue(long lastValue) {
        this.lastValue = lastValue;
    }

    public String getResources() {
        return resources;
    }

    public void setResources(String resources) {
        this.resources = resources;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getHintWord() {
        return hintWord;
    }

    public void setHintWord(String hintWord) {
        this.hintWord = hintWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BufferUser{" +
                "uid=" + uid +
                ", bufferId=" + bufferId +
                ", lastType='" + lastType + '\'' +
                ", lastValue=" + lastValue +
                ", resources='" + resources + '\'' +
                ", rid='" + rid + '\'' +
                ", hintWord='" + hintWord + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Two records with the same bufferId are equal even when uid, name or any other field differs.
     * For example, users 7 and 9 that both hold bufferId 3 collapse to one entry in a HashSet, and
     * the later add returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BufferUser that = (BufferUser) o;
        return bufferId == that.bufferId;
    }

    /**
     * Returns bufferId itself, which keeps hashCode in step with equals: equal records always
     * share the same int.
     */
    @Override
    public int hashCode() {
        return bufferId;
    }
}
