/*
 * Fetches the default Bluetooth adapter into the holder's field, then sets done and wakes every
 * thread waiting on this task's monitor.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

class AdapterInitTask implements Runnable
{
    final BluetoothScoManager adapterHolder;

    boolean done;

    AdapterInitTask(BluetoothScoManager adapterHolder)
    {
        this.adapterHolder = adapterHolder;
        done = false;
    }

    @Override
    public void run()
    {
        adapterHolder.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        synchronized(this)
        {
            done = true;
            notifyAll();
        }
    }
}
