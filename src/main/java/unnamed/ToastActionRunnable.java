/*
 * Shows a toast for a parsed response whose link is "toast", then schedules ToastCallbackTask on a
 * new Timer after the requested duration.
 */
package unnamed;

import android.widget.Toast;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

final class ToastActionRunnable implements Runnable {
   final JsCallbackSender handler;
   final ParsedResponse action;

   ToastActionRunnable(JsCallbackSender sender, ParsedResponse response) {
      this.handler = sender;
      this.action = response;
   }

   @Override
   public final void run() {
      JsCallbackSender sender = this.handler;
      ParsedResponse response = this.action;
      if(response != null && "toast".equals(response.link)) {
         JSONObject extra = response.json;
         String content = extra.optString("content");
         boolean longToast;
         // A duration under 2500 ms picks Toast.LENGTH_SHORT (0), otherwise LENGTH_LONG (1). For
         // example, 3000 gives a long toast and a 3000 ms timer. A missing duration reads as 0,
         // giving a short toast and an immediate callback.
         if(extra.optInt("duration") < 2500) {
            longToast = false;
         } else {
            longToast = true;
         }

         byte toastLength;
         if(longToast) {
            toastLength = 1;
         } else {
            toastLength = 0;
         }

         Toast.makeText(sender.context, content, toastLength).show();
         (new Timer()).schedule(new ToastCallbackTask(sender, response), Math.max(0L, (long)extra.optInt("duration")));
      }

      // sendError runs only if ActionState.current changes between these two reads.
      int state = ActionState.current;
      if(ActionState.current != state) {
         try {
            this.handler.sendError(this.action.title, state);
         } catch (JSONException e) {
         }
      }

   }
}
