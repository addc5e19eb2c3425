package unnamed;

/**
 * Shared loader used to read intent extras; it is the loader that loaded the plug-in host (PluginManager).
 */
public class ClassLoaderHolder {

    public static ClassLoader classLoader= PluginManager.class.getClassLoader();

}
