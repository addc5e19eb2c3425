package unnamed;

/**
 * A game as the download bar and the download tasks see it: its name, package and download urls
 * (a GameInfo).
 */
public class DownloadInfo extends GameInfo {
}
