/*
 * Callback interface that receives one parsed LdMessage.
 */
package unnamed;

/**
 * 接收LD消息的监听器
 *
 */

public interface MessageListener2 {

    void onMessage(LdMessage msg) ;

}
