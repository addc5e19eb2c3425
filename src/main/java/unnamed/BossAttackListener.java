/*
 * Callback that receives an attack result together with the request queue it came from.
 */
package unnamed;

public interface BossAttackListener {

    void onAttackResult(FruitRequestQueue callback, Selectable attackRequestInfo);

}
