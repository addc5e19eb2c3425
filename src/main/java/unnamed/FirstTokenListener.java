/*
 * Relays the first public-token event to the manager it was built with: a CommonConfigManager is
 * asked for its common-config last-change time; otherwise the SkillManager requests its skill
 * configuration and then its own buffers, both without a callback.
 */
package unnamed;

/**
 * 收到第一次获取的token消息后开始请求技能配置（SkillManager）或通用配置最后修改时间（CommonConfigManager）
 */
class FirstTokenListener implements EventListener {
    final SkillManager manager;

    final CommonConfigManager owner;

    FirstTokenListener(SkillManager manager) {
        this.manager = manager;
        this.owner = null;
    }

    FirstTokenListener(CommonConfigManager owner) {
        this.manager = null;
        this.owner = owner;
    }

    @Override
    public void onEvent(String event, Object payload) {
        // The cast expects an AccountEvent payload; any other payload type throws
        // ClassCastException.
        this.onFirstToken(event, (AccountEvent)payload);
    }

    public void onFirstToken(String event, AccountEvent accountEvent) {
        if (this.owner != null) {
            Logger2.debug(owner.tag, "CommonConfigManager收到first token消息-->开始获取客户端通用配置最后修改时间");
            owner.requestLastChangeTime();
            return;
        }
        Logger2.info(this.manager.tag, "BattleManager收到first token消息-->开始获取客户端技能配置");
        this.manager.requestSkillConfig((ResultCallback3)null);
        this.manager.requestMyBuffers((ResultCallback3)null);
    }
}
