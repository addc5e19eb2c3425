/*
 * Logs each task handed to it, writing " null" for a missing one, and opens the medal dialog only
 * when the task's data is a UserMedalInfo; any other data is only logged.
 */
package unnamed;

class DialogTaskCallback2 implements TaskListener<Object> {

    DialogTaskCallback2(VoiceTeamBarFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onTaskReady(SortTask<Object> task) {
        Logger2.log(
                presenter.logTag,
                (new StringBuilder()).append("mAllDialogReceivedCallback onNewTask ,task = ").append(task != null ? task.toString() : " null").toString());
        if (task != null) {
            Object data = task.getData();
            if (data instanceof UserMedalInfo) {
                presenter.showMedalDialog((UserMedalInfo) data);
            }
        }
    }

    final VoiceTeamBarFragment presenter;
}
