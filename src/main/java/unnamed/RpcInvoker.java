/*
 * Turns a reflective method call into a synchronous RPC. The method's OperationType annotation
 * names the operation, an optional KeepAlive annotation sets the keep-alive flag, and each call
 * takes the next id from an atomic counter. invoke builds a request with newRequest and sends it
 * with newCall over the transport's target. It decodes the reply against the method's generic
 * return type and returns it through a thread-local holder. Callers must run off the main thread.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RpcInvoker {
    /**
     * Holds one result per thread, so calls on different threads never see each other's results;
     * it is cleared at the start of each invoke.
     */
    private static final ThreadLocal<Object> resultHolder = new ThreadLocal<Object>();
    /**
     * Holds per-thread attachments that are copied into the next request; it is cleared at the
     * start of invoke and after each send.
     */
    private static final ThreadLocal<Map<String, Object>> attachmentHolder = new ThreadLocal<Map<String, Object>>();
    private AtomicInteger sequence;

    private ProxyFactory transport;

    public RpcInvoker(ProxyFactory transport) {
        this.transport = transport;
        this.sequence = new AtomicInteger();
    }

    private void onBeforeCall(Object client, Class<?> target, Method method, Object[] args, Annotation[] annotations) {

    }

    private void onAfterCall(Object client, byte[] data, Class<?> target, Method method, Object[] args,
                             Annotation[] annotations) {

    }

    /**
     * Rethrows the exception unchanged, so an RPC failure leaves invoke and onAfterCall is
     * skipped.
     */
    private void onCallError(Object client, byte[] data, Class<?> target, Method method, Object[] args,
                             Annotation[] annotations, RpcException e) {
        throw e;

    }

    private byte[] sendRequest(Method method, Object[] args, String operation, int id, boolean needKeepAlive) {
        DefaultRpcRequest request = newRequest(id, operation, args);
        if (attachmentHolder.get()!= null) {
            request.setAttachments(attachmentHolder.get());
        }
        RpcCall call = newCall(method, id, operation, request.toBytes(), needKeepAlive);
        byte[] data = (byte[]) call.execute();
        attachmentHolder.set(null);
        return data;
    }

    public RpcCall newCall(Method method, int id, String operation, byte[] data, boolean needKeepAlive) {
        return new DefaultRpcCall(transport.getTarget(), method, id, operation, data, needKeepAlive);
    }

    public ResponseDecoder newDecoder(Type valueType, byte[] data) {
        return new DefaultResponseDecoder(valueType, data);
    }

    public DefaultRpcRequest newRequest(int id, String operation, Object[] args) {
        return new DefaultRpcRequest(id, operation, args);
    }

    private byte disabled = 0;
    public Object invoke(Object client, Class<?> target, Method method, Object[] args) {
        // A call from the main thread throws IllegalThreadStateException before any request is
        // built.
        if (MainThreadHandler.isMainThread()) {
            throw new java.lang.IllegalThreadStateException("can't in main thread call rpc .");
        }
        int id = 0;

        OperationType anno = method.getAnnotation(OperationType.class);

        boolean needKeepAlive = false;
        if (null != method.getAnnotation(KeepAlive.class)) {
            needKeepAlive = true;
        }

        Type returnType = method.getGenericReturnType();
        Annotation[] annotations = method.getAnnotations();
        resultHolder.set(null);
        attachmentHolder.set(null);
        byte[] responseData = null;

        if (null == anno) {
            throw new IllegalStateException("OperationType must be set.");
        } else {
            String operation = anno.value();
            // For a new invoker ids start at 1, because incrementAndGet returns the updated value.
            id = sequence.incrementAndGet();

            onBeforeCall(client, target, method, args, annotations);

            try {
                if(disabled ==0 ) {
                    responseData = sendRequest(method,args,operation,id,needKeepAlive);
                    Object result = newDecoder(returnType, responseData).decode();
                    // For void methods the decoded value is dropped, so invoke returns null.
                    if (returnType != Void.TYPE) {
                        resultHolder.set(result);
                    }
                }
            } catch (RpcException e) {
                // The operation name is attached to the exception before it is rethrown.
                e.setExtra(operation);
                onCallError(client, responseData, target, method, args, annotations, e);
            }

            onAfterCall(client, responseData, target, method, args, annotations);

        }

        return resultHolder.get();
    }
}
