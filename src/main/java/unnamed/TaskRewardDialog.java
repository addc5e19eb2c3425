/*
 * Reward popup for a task. The constructor fills the layout with a type prefix plus the title and
 * the gold and repute amounts, and wires the confirm button to TaskRewardClickListener. showTimed
 * shows the dialog and schedules DialogDismissTask six seconds later. That task closes the dialog
 * only if the activity is not destroyed, the window exists and the dialog is still showing.
 */
package unnamed;

import com.valnetec.coco.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

public class TaskRewardDialog extends Dialog {

    /**
     * DialogDismissTask reads this context and casts it to BaseActivity, so a timed dialog needs a
     * BaseActivity context.
     */
    Context context;

    /**
     * @param taskType  1:每日任务  2：进阶任务 3：限时任务
     * @param taskTitle 任务标题
     * @param taskId    任务id 用此id领取奖励
     * @param taskGold  金币奖励
     * @param repute    威望奖励
     */
    public TaskRewardDialog(Context context, int taskType, String taskTitle, String taskId, int taskGold, int repute) {
        super(context, R.style.dialog);

        this.context = context;
        setupContent(taskType, taskTitle, taskId, taskGold, repute);
    }

    private void setupContent(int taskType, String taskTitle, final String taskId, final int taskGold, final int repute) {
        setContentView(R.layout.dailog_task_reward);
        setCanceledOnTouchOutside(true);

        String typeName;
        // Unknown task types fall back to the daily prefix, the same text as type 1.
        switch (taskType) {
            case 1:
                typeName = "每日任务-";
                break;
            case 2:
                typeName = "进阶任务-";
                break;
            case 3:
                typeName = "限时任务-";
                break;
            default:
                typeName = "每日任务-";
        }

        TextView taskTitleView = (TextView) findViewById(R.id.task_title_text);
        taskTitleView.setText(typeName + taskTitle);

        TextView taskTextGold = (TextView) findViewById(R.id.task_gold_text);
        taskTextGold.setText("金币 + " + taskGold);

        TextView taskTextRepute = (TextView) findViewById(R.id.task_repute_text);
        taskTextRepute.setText("威望 + " + repute);

        View dailogTaskEnterBtn = findViewById(R.id.task_enter_btn);
        dailogTaskEnterBtn.setOnClickListener(new TaskRewardClickListener(this, taskId, repute, taskGold));
    }

    public void showTimed() {
        show();

        //设置弹窗显示时间
        new Handler().postDelayed(new DialogDismissTask(this), 6 * 1000);
    }

}
