package unnamed;

/**
 * Stand-in for the device location SDK's client options (outside code that can't be had); it only
 * keeps the values set.
 */
public class GeoLocationOption {

    public GeoLocationMode locationMode;
    public String coorType;
    public int scanSpan;
    public String addrType;
    public boolean openGps;

    public void setLocationMode(GeoLocationMode mode) {
        this.locationMode = mode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
