/*
 * Callback interface that hands over one CharacterInfo through onResult.
 */
package unnamed;

/**
 * 回调时传递实体
 */
public interface ResultCallback2{
    void onResult(CharacterInfo CharacterInfo);
}
