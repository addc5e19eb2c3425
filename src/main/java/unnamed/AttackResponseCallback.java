/*
 * Hands a finished task's non-null Selectable to the request queue's surface view as an attack
 * result, then lets the queue run its next request.
 */
package unnamed;

class AttackResponseCallback implements TaskListener<Selectable> {
    final FruitRequestQueue onResponse;

    AttackResponseCallback(FruitRequestQueue requestQueue) {
        this.onResponse = requestQueue;
    }

    @Override
    public void onTaskReady(SortTask<Selectable> recycler) {
        if (recycler != null) {
            Selectable attackRequest = recycler.getData();
            if (attackRequest != null) {
                onResponse.surfaceView.onAttackResult(onResponse, attackRequest);
                // Random pause of 500 ms up to just under 800 ms; e.g. a random value of 0.5 gives
                // 650.
                onResponse.queue.scheduleNextDelayed((long) (Math.random() * 300) + 500L);
                return;
            }
        }
        // A null task or null data moves on at once, with no pause.
        onResponse.queue.scheduleNext();
    }

}
