/*
 * Sends an RPC call's request bytes through the session's profile and blocks until the answer
 * arrives, then returns the payload's data. Every failure while waiting becomes an RpcException,
 * which takes its code and detail from a RequestException cause when there is one.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutionException;

/**
 * Posts an encoded request (it names its operation) to the session's url through the session's task submitter and waits
 * for the answer; transport errors become RpcException.
 */
public class DefaultRpcCall implements RpcCall {
    private final ApiSession session;
    private final Method method;
    private final int id;
    private final String operation;
    private final byte[] data;
    private final boolean keepAlive;

    public DefaultRpcCall(ApiSession session, Method method, int id, String operation, byte[] data, boolean keepAlive) {
        this.session = session;
        this.method = method;
        this.id = id;
        this.operation = operation;
        this.data = data;
        this.keepAlive = keepAlive;
    }

    @Override
    public Object execute() {
        HttpRequest request = new HttpRequest(session.getToken());
        request.setBody(data);
        request.setContentType("application/json");
        try {
            // Blocks the calling thread until the submitted task completes or fails; a null
            // payload makes execute return null.
            BinaryPayload payload = session.getProfile().submit(request).get();
            return payload == null ? null : payload.getData();
        } catch (InterruptedException e) {
            // An interruption while waiting maps to code 7, with the exception's text as the
            // message.
            throw new RpcException(7, String.valueOf(e), e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RequestException) {
                RequestException cause = (RequestException) e.getCause();
                throw new RpcException(cause.getCode(), cause.getDetail(), cause);
            }
            // Any cause other than a RequestException maps to code 6; a RequestException keeps its
            // own code and detail.
            throw new RpcException(6, String.valueOf(e.getCause()), e);
        }
    }
}
