package unnamed;

import android.content.Intent;

/**
 * Intent for a plug-in screen: it names the plug-in activity class ("extra.class") and package
 * ("extra.package") that DLProxyActivity loads; the host sets the proxy as its component.
 */
public class PluginIntent extends Intent {

    public PluginIntent() {
        super();
    }

    public void setPluginClass(Class<?> cls) {
        putExtra("extra.class", cls.getName());
    }

    public String getPluginClass() {
        return getStringExtra("extra.class");
    }

    public void setPluginPackage(String packageName) {
        putExtra("extra.package", packageName);
    }

    public String getPluginPackage() {
        return getStringExtra("extra.package");
    }
}
