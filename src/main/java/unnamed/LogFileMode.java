/*
 * Picks how logs go to files; with NoLogFile, LogWriterThread.log drops every message.
 */
package unnamed;

public enum LogFileMode
{
    NoLogFile, 
    PerDay, 
    PerLaunch;
}
