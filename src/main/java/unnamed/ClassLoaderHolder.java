package unnamed;

/**
 * Shared loader used to read intent extras; it is the loader that loaded PluginHost.
 */
public class ClassLoaderHolder {

    public static ClassLoader classLoader= PluginHost.class.getClassLoader();

}
