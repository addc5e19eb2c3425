/*
 * Event listener that ignores its payload and has AnchorLollyPresenter redraw the lolly view from
 * room state.
 */
package unnamed;

class LollyCountListener implements EventListener {
    final AnchorLollyPresenter presenter;

    LollyCountListener(AnchorLollyPresenter anchorLollyPresenter) {
        this.presenter = anchorLollyPresenter;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        this.presenter.refreshLollyView();
    }
}
