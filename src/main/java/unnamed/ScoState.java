/*
 * Keeps a reference to its manager for the start and stop calls.
 */
package unnamed;

class ScoState
{

    final BluetoothScoManager _owner;

    ScoState(BluetoothScoManager owner)
    {
        _owner = owner;
    }

    void start()
    {

    }

    void stop()
    {

    }

}
