/*
 * Reacts to the headset profile proxy connecting or disconnecting by storing the proxy on the
 * controller and advancing its status under the controller's lock. On connect, a controller at
 * status 1 moves to 2 with a connected device, or to 3 when none is connected. At any other
 * status, the proxy is closed right away, and a status of 7 drops back to 0.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.List;

class HeadsetServiceListener implements BluetoothProfile.ServiceListener
{
    final HeadsetProfileScoController _owner;

    HeadsetServiceListener(HeadsetProfileScoController owner)
    {
        _owner = owner;
    }

    @Override
    public void onServiceDisconnected(int profile)
    {
        // The proxy is cleared for any profile number, not only the headset one.
        _owner.headset = null;

        if(Log.isLoggable("BTScoController", Log.DEBUG))
        {
            Log.d("BTScoController", "onServiceDisconnected profile:" + profile);
        }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy)
    {
        if(profile == BluetoothProfile.HEADSET)
        {
            _owner.headset = (BluetoothHeadset)proxy;

            synchronized(_owner.lock)
            {
                List<BluetoothDevice> connectedDevices = _owner.headset.getConnectedDevices();

                if(_owner.status == 1)
                {
                    if(connectedDevices.size() > 0)
                    {
                        // Only the first connected device is used, and any others are ignored.
                        _owner.device = connectedDevices.get(0);

                        _owner.setStatus(2);
                    }
                    else
                    {
                        _owner.setStatus(3);
                    }
                }
                else
                {
                    // no longer wanted: release the proxy again
                    _owner.owner.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, _owner.headset);

                    if(_owner.status == 7)
                    {
                        _owner.setStatus(0);
                    }
                }
            }
        }
    }
}
