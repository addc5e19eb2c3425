package unnamed;

/**
 * The static device data that RemoteServiceManager uploads through PushService.
 */
public class Request {
}
