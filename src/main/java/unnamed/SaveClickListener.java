package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamLogoActivity;

/**
 * Saves the cropped picture as the team's logo; nothing to save before a picture was cropped.
 */
public class SaveClickListener implements View.OnClickListener {
    final TeamLogoActivity activity;

    public SaveClickListener(TeamLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String path = TeamLogoActivity.getCroppedLogoPath(activity);
        if (path == null) {
            LoadingDialogHelper.showToast("请先选择图片");
            return;
        }
        LoadingDialogHelper.showLoading("", activity);
        ServiceLocator2.get(TeamService.class).updateTeamLogo(TeamLogoActivity.getTeamId(activity), path,
                new TeamSavedCallback(activity));
    }
}
