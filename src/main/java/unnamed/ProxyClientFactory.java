/*
 * Answers each fetch by wrapping the HttpResult and this factory in a new ContextAdapter session,
 * then having a new ProxyFactory build a proxy of the requested type.
 */
package unnamed;

import android.content.Context;

public class ProxyClientFactory extends ServiceLocator {
    Context context;

    public ProxyClientFactory(Context context) {
        this.context = context;
    }

    private ApiSession createSession(HttpResult httpResult) {
        return new ContextAdapter(this, httpResult);
    }

    @Override
    public <T> T fetch(Class<T> key, HttpResult httpResult) {
        return new ProxyFactory(createSession(httpResult)).createProxy(key);
    }
}
