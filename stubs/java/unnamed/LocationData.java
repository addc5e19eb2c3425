package unnamed;

/**
 * Stand-in for the device location SDK's location result (outside code that can't be had). The
 * stand-in client hands out only results with no location in them (no address, 0, 0).
 */
public class LocationData {

    private double longitude;
    private double latitude;
    private String addrStr;
    private String province;
    private String city;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
