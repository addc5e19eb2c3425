/*
 * Handles one incoming packet on the RPC pool: it decodes the data to a map and routes it by its
 * fields. With appId 0 and cmd 2 it goes to the heartbeat handler, with a non-negative cb it is a
 * reply, and otherwise it is a call for a registered manager.
 */
package unnamed;

import java.util.Map;

class RpcMessageTask implements Runnable {
	final RpcManager manager;
	final LdMessage message;

	RpcMessageTask(RpcManager manager, LdMessage message) {
		this.manager = manager;
		this.message = message;
	}

	@Override
	public void run() {
		short appId = message.getAppid();
		byte[] data = message.getData();
		try {
			Map map = (Map) DecodeHelper.decode(data);
			String fn = MessageUtil.getString(map, "fn");
			int cb = MessageUtil.getInt(map, "cb");

			if (appId == 0 && message.getCmd() == 2) {
				ServiceLocator2.get(UserManager.class).handleHeartBeatResponse(map);
			} else if (cb >= 0) {// 应答
				Map hr = MessageUtil.getMap(map, (Object) "hr");
				int ok = MessageUtil.getInt(map, "ok");
				String msg = MessageUtil.getString(map, "msg");
				// Removing the request claims it. When the timeout has already removed it, this is
				// null and the late reply is only logged.
				RpcRequest removed = manager.removeRequest(cb);
				if (removed != null) {
					manager.handleResponse(removed, ok, msg, hr);
				} else {
					Logger2.error(RpcManager.TAG,
							" handleMessage response error cb = ");
				}

			} else { // 请求
				Map arg = MessageUtil.getMap(map, (Object) "arg");
				Logger2.infoFormat(RpcManager.TAG, " handle RPC call cb = %d fn = %s appid = %d arg = %s ",
						cb, fn,
						appId, arg);

				BaseManager manager1 = manager.getManager(appId, fn);
				if (manager1 == null) {
					Logger2.errorFormat(RpcManager.TAG, "RPC method named %s not found", fn);
				} else {
					// Exceptions from the manager are logged only, and no error goes back to the
					// caller.
					try {
						manager1
								.buildRpcParams(appId, fn, arg);
					} catch (Exception e) {
						String errorMsg = String.format(
								"error [%s] during invocation [fn=%s, arg=%s]",
								e, fn, arg);
						Logger2.exception(RpcManager.TAG, errorMsg, e);
					}
				}
			}
		} catch (Exception ex) {
			Logger2.exception(RpcManager.TAG, " Exception ", ex);
		}
	}
}
