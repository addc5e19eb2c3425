/*
 * On game start, clears the presenter's game model first and then resets the view to match it.
 */
package unnamed;

class WolfGameStartCallback implements ActionCallback2 {
    final WolfPresenterImpl presenter;

    WolfGameStartCallback(WolfPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void invoke() {
        presenter.gameModel.reset();
        presenter.view.resetView();
    }
}
