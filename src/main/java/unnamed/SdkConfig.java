/*
 * Static settings shared across the process; they hold 0 and null until assigned.
 */
package unnamed;

public class SdkConfig
{
    public static int intValue;
    public static String stringOne;
    public static String stringThree;
    public static String stringTwo;
    public static String stringFour;
}
