/*
 * Invocation handler behind ProxyFactory's proxies. It holds the session, the proxied interface
 * and the shared RpcInvoker, and forwards each call together with the interface class.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 实现InvocationHandler接口
 * 
 */
public class ProxyInvocationHandler implements InvocationHandler { 

    protected ApiSession target;

	protected Class<?> targetClass;

    protected RpcInvoker handler;

    public ProxyInvocationHandler(ApiSession target, Class<?> targetClass, RpcInvoker handler) {
        this.target = target;
        this.targetClass = targetClass;
        this.handler = handler;
    }

	// 参数对象proxy:代理的实例对象
	// 参数对象method:使用的方法
	// 参数对象args:方法中的参数
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
    	// Every proxied call goes to the invoker with the proxied interface class, including
    	// toString, equals and hashCode, which Proxy also routes here.
    	return handler.invoke(proxy, targetClass, method, args);
    }
	
}
