/*
 * Applies a host list reply. When the request succeeds with a non-null body, it parses the
 * domain-to-IP lists, installs them in the shared host cache and writes the raw JSON to a "dns"
 * file in the external cache path. Otherwise it logs a warning. Nothing is forwarded to
 * notifyResult.
 */
package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

class HostListCallback extends ResponseCallback<JSONObject> {
	final AccountManager owner;

	HostListCallback(final AccountManager manager) {
		this.owner = manager;
	}

	@Override
	public void onResponse(final BaseWxRequest baseWxRequest, final int errorCode, final String errorMsg, final JSONObject result) {
		if (errorCode == 0 && result != null) {
			final ConcurrentHashMap<String, List<String>> dnsMap = NetworkConfig.parseDomainIps(result);
			ConfigManager2.getInstance().getHostCache().setHostMap(dnsMap);
			FileUtils2.writeFile(ExternalCacheManager.cachePath + File.separator + "dns", result.toString());
		} else {
			Logger2.warn(this.owner.tag, "Get Host List error code = : " + errorCode + " msg:" + errorMsg);
		}
	}
}
