/*
 * Pairs an appId with a function name, the element type that getFunctions returns.
 */
package unnamed;

public class RpcFunction {
    public short appId;
    public String fn;

    public RpcFunction(short appId, String fn) {
        this.appId = appId;
        this.fn = fn;
    }
}
