/*
 * Click handler that, on each click, hands its stored key and value to the WebBridge service's
 * evaluateScript method.
 */
package unnamed;

import android.view.View;

class EvaluateScriptClickListener implements View.OnClickListener {

    final TaskJsBridge2 owner;
    final String key;
    final String value;

    EvaluateScriptClickListener(TaskJsBridge2 owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        ServiceLocator2.getService(WebBridge.class).evaluateScript(key, value);
    }
}
