package unnamed;

/**
 * Base of the managers that serve RPC functions (RpcManager routes calls to them by appId and fn):
 * all of BaseManager, under the name these managers extend.
 */
public abstract class BaseRpcManager extends BaseManager {
}
