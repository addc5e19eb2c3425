package unnamed;

class FirstTokenListener implements EventListener {
    final SkillManager manager;

    FirstTokenListener(SkillManager manager) {
        this.manager = manager;
    }

    @Override
    public void onEvent(String event, Object payload) {
        // Assumes the payload is an AccountEvent; any other type throws ClassCastException.
        this.onFirstToken(event, (AccountEvent)payload);
    }

    public void onFirstToken(String event, AccountEvent accountEvent) {
        Logger2.info(this.manager.tag, "BattleManager收到first token消息-->开始获取客户端技能配置");
        // Both calls pass a null callback, so their results only update the manager's state.
        this.manager.requestSkillConfig((ResultCallback3)null);
        this.manager.requestMyBuffers((ResultCallback3)null);
    }
}
