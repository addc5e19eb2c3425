package unnamed;

/**
 * Remote service for the static device data, reached through a ProxyClientFactory proxy.
 */
public interface PushService {
    @OperationType("security.static.data.upload")
    Response upload(Request request);
}
