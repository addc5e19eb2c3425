/*
 * Lets a host service receive the plug-in instance and the manager that loaded it.
 */
package unnamed;

public interface PluginAttachCallback {

    void attachPlugin(ServiceHooks pluginInstance,
                      PluginManager pluginManager);

}
