/*
 * A result callback whose onResult ignores the result code, reason and value, so the request runs
 * without handling its reply.
 */
package unnamed;

class EmptyResultCallback extends ResultCallback3{

    final GameGiftItemListener listener;
    @Override
    public void onResult(int result, String reason, Object data){
    }

        EmptyResultCallback(GameGiftItemListener gamegiftitemlistener, Object context){
            super(context);
            listener = gamegiftitemlistener;
        }
}
