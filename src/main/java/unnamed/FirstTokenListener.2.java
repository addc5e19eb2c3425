package unnamed;

/**
 * 收到第一次获取的token消息后开始请求通用配置最后修改时间
 */
class FirstTokenListener implements EventListener {

  /**
   * Reads the owner's tag and starts the config time check on each first-token event.
   */
  final CommonConfigManager owner;

  FirstTokenListener(CommonConfigManager owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(String type, Object data) {
    onFirstToken(type, (AccountEvent) data);
  }

  public void onFirstToken(String type, AccountEvent e) {
    Logger2.debug(owner.tag, "CommonConfigManager收到first token消息-->开始获取客户端通用配置最后修改时间");
    owner.requestLastChangeTime();
  }
}
