/*
 * Listens for headset audio state broadcasts. When SCO audio reports connected while the
 * controller is at status 4, it moves the controller to status 5 under its lock. Each received
 * intent is logged at debug level when that tag is enabled.
 */
package unnamed;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ScoStateReceiver2 extends BroadcastReceiver
{
    final HeadsetProfileScoController _owner;

    ScoStateReceiver2(HeadsetProfileScoController owner)
    {
        _owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(intent.getAction()))
        {
            // A missing state extra counts as disconnected, so such intents change nothing.
            if(BluetoothHeadset.STATE_AUDIO_CONNECTED == intent.getIntExtra(
                BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED))
            {
                synchronized(_owner.lock)
                {
                    // waiting for SCO audio -> audio is now up
                    if(_owner.status == 4)
                    {
                        _owner.setStatus(5);
                    }
                }
            }
        }

        if(Log.isLoggable("BTScoController", Log.DEBUG))
        {
            Log.d("BTScoController", intent.toString());
        }
    }
}
