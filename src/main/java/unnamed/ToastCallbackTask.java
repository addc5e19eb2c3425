package unnamed;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timer task that reports a toast callback through the bridge, tagged with the original response's
 * title.
 */
final class ToastCallbackTask extends TimerTask
  {
    final ParsedResponse response;
    
    final JsCallbackSender sender;
    
    ToastCallbackTask(JsCallbackSender callbackSender, ParsedResponse parsedResponse)
    {
      sender = callbackSender;
      response = parsedResponse;
    }
    
    @Override
    public final void run()
    {
      JSONObject json = new JSONObject();
      try
      {
        // put only throws on a null key or a non-finite number, so the ignored exception cannot
        // occur with these arguments.
        json.put("toastCallBack", "true");
      }
      catch (JSONException ignored) {}
      ParsedResponse callbackResponse = new ParsedResponse("callback");
      callbackResponse.title = response.title;
      callbackResponse.extra = json.toString();
      // run executes on the Timer thread, not on the main thread; the result goes back as sendError sends.
      sender.resultListener.onResult(callbackResponse);
    }
  }
