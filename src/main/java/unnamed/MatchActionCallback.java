/*
 * Callback pair for a match dialog's accept and dismiss outcomes.
 */
package unnamed;

/**
 * 匹配事件触发器
 */

public abstract interface MatchActionCallback {
    public abstract void onAccept();

    public abstract void onDismiss();
}
