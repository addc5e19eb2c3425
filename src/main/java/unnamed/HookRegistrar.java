/*
 * Links an ActivityHooks implementation to a PluginManager through a single attach call.
 */
package unnamed;

/**
 * 钩子注册
 */
public interface HookRegistrar {
    void attach(ActivityHooks hooks, PluginManager target);
}
