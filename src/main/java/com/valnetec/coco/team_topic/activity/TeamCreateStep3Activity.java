/*
 * Third step of creating a team: the user types a description, capped at maxTitleLength
 * characters, with a live count of characters left. The text is saved as a draft in TeamService on
 * every pause and loaded back on every resume, so it survives leaving the screen. Edits pass
 * through DescriptionTextWatcher into onDescriptionChanged and then updateCounter, which trims and
 * counts. Submitting reads the draft group id and name from TeamService and calls createTeam only
 * when both are present.
 */
package com.valnetec.coco.team_topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.CreateTeamCallback;
import unnamed.DescriptionTextWatcher;
import unnamed.LoadingDialogHelper;
import unnamed.ShowKeyboardRunnable;
import unnamed.TeamService;
import unnamed.ServiceLocator;

public class TeamCreateStep3Activity extends BaseFinishActivity implements View.OnClickListener {

    private EditText descriptionInput;
    private TextView counterView;
    /**
     * One limit shared by every instance; it drives both the cut-off length and the remaining
     * count.
     */
    private static int maxTitleLength = 100;
    private CommonTitleBar titleBar;
    private String groupId;
    private String groupName;
    private String description;
    private int inputLength;
    private Button submitButton;

    /**
     * Built when the field is initialized, so it already exists when initViews attaches it to the
     * input.
     */
    private TextWatcher textWatcher = new DescriptionTextWatcher(this);

    public static void launch(final FragmentActivity activity) {
        activity.startActivity(new Intent(activity, TeamCreateStep3Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_create_step3);
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null draft is allowed: updateCounter treats it as empty text, so the counter shows the
        // full 100.
        description = ServiceLocator.get(TeamService.class).getDraftDescription();

        descriptionInput.setText(description);
        updateCounter(description);
    }

    @Override
    public void onPause() {
        super.onPause();

        // This local hides the description field, so only the service draft is updated here, and
        // an empty text is saved as well.
        String description = descriptionInput.getText().toString();
        ServiceLocator.get(TeamService.class).saveDraftDescription(description);
    }

    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("创建圈子3/3");
        titleBar.setLeftImageClickListener(this);

        descriptionInput = (EditText) findViewById(R.id.input);
        descriptionInput.addTextChangedListener(textWatcher);
        // Opens the soft keyboard on the description box as soon as the screen opens.
        showKeyboard(descriptionInput);

        counterView = (TextView) findViewById(R.id.tvCountnum);

        submitButton = (Button) findViewById(R.id.btn_save);
        submitButton.setOnClickListener(this);
    }

    // Cuts the input down to the maximum length and shows how many characters are left.
    private void updateCounter(final String input) {
		// Null is mapped to an empty string so length and subSequence below cannot fail on a
		// missing draft.
		String text = input;

		if (input == null) {
			text = "";
		}

        int length = Math.round(text.length());
        int count;

        // count is the length clamped to the limit: 105 typed characters give count 100 and the
        // counter shows 0; 30 characters give count 30 and the counter shows 70.
        if (length > maxTitleLength) {
            count = maxTitleLength;
        } else {
            count = length;
        }

        CharSequence visibleText = text.subSequence(0, count);

		// The box is rewritten only when it is over the limit; the shortened text is at most the
		// limit, so when setText fires the watcher again this branch is skipped and the rewrite
		// does not repeat.
		if (length > maxTitleLength) {
            descriptionInput.setText(visibleText);
            // Moves the cursor to the end of the kept text, since setText would otherwise move it.
            descriptionInput.setSelection(count);
        }

        String remaining = String.format("%d", new Object[] { Integer.valueOf(maxTitleLength - count) });
        counterView.setText(remaining);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_bar_left_image:

                finish();
                break;
            case R.id.btn_save:

                // The draft is overwritten only with non-empty text, so an empty box leaves the
                // last saved draft in place.
                description = descriptionInput.getText().toString();
                if (!TextUtils.isEmpty(description)) ServiceLocator
                        .get(TeamService.class).saveDraftDescription(description);
                LoadingDialogHelper.show("", this);
                groupId = ServiceLocator.get(TeamService.class).getDraftGroupId();
                groupName = ServiceLocator.get(TeamService.class).getDraftGroupName();
                // Both the group id and name come from earlier steps' drafts; if either is empty,
                // createTeam is not called.
                if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                    ServiceLocator.get(TeamService.class).createTeam(groupId, description,
                            groupName, new CreateTeamCallback(this, this));
                }
                break;
        }

    }

    private void showKeyboard(EditText et) {
        // "input_method" is the system service name that Context.INPUT_METHOD_SERVICE holds.
        InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
        // The runnable is posted 100 ms later on the view rather than run at once.
        et.postDelayed(new ShowKeyboardRunnable(this, et, imm), 100L);
    }

    /** The description was typed (DescriptionTextWatcher): it is cut to the limit and counted. */
    public void onDescriptionChanged(String text) {
        updateCounter(text);
    }
}
