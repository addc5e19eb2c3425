/*
 * Builds JDK dynamic proxies for an interface. Every call goes through a ProxyInvocationHandler to
 * one RpcInvoker created for this factory and sharing its ApiSession.
 */
package unnamed;

import java.lang.reflect.Proxy;

/**
 * Java动态代理工厂类
 * 
 */
public class ProxyFactory {
    
    private ApiSession target; // 委托对象

    private RpcInvoker handler; // 委托处理类
    
    public ProxyFactory(ApiSession target) {
        this.target = target;
        // The invoker receives this factory, whose getTarget exposes the session.
        this.handler = new RpcInvoker(this);
    }
    
    /**
     * 获取委托对象
     */
    public ApiSession getTarget() {
        return this.target;
    }
    
    /**
     * 获取代理对象
     */
    public <T> T createProxy(Class<T> clazz) {
        // Proxy.newProxyInstance accepts only interfaces, so a class argument throws
        // IllegalArgumentException; the proxy uses clazz's own class loader.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] { clazz }, new ProxyInvocationHandler(target, clazz, handler));
    }

}
