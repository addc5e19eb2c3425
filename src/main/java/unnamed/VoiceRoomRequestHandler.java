/*
 * RPC handler that ignores the decoded code, message, params and extra value. It passes the raw
 * response and callback to the manager's room-list parser.
 */
package unnamed;

import java.util.Map;

class VoiceRoomRequestHandler extends RpcHandler<Void> {
   final VoiceRoomManager manager;

   VoiceRoomRequestHandler(VoiceRoomManager manager) {
      this.manager = manager;
   }

   @Override
   protected void handle(int code, String message, Map params, ResultCallback3 callback, RpcResponse response, Void extra) {
      this.manager.onResponseRoomList(response, callback);
   }
}
