package unnamed;

/**
 * Stand-in for the device location SDK's location modes (outside code that can't be had).
 */
public enum GeoLocationMode {
    Hight_Accuracy, Battery_Saving, Device_Sensors
}
