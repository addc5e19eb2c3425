/*
 * Shows a full-screen dialog where the user picks one of three speak effects, with a check icon on
 * the chosen row. The static map ties each SpeakEffect to a row index from 0 to 2. indexForMode
 * and modeForIndex convert between the two and fall back to row 0 or DEFAULT when there is no
 * match. When the view is created, the current effect is read from VoiceRoomService to set the
 * icons. Each option tap updates the icons and writes the effect back to the service at once, so
 * the close and done buttons only dismiss.
 */
package com.valnetec.coco.voice.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnetec.coco.R;

import java.util.HashMap;

import unnamed.ServiceLocator;
import unnamed.SpeakEffect;
import unnamed.VoiceRoomService;

public class SpeakEffectDialog extends FixedDialogFragment implements View.OnClickListener {

    /**
     * Check icons in row order; slot i must match the index effectIndexMap gives for that row's
     * effect.
     */
    private ImageView[] optionIcons;
    /**
     * Index of the checked row, assigned only after an in-range index has updated the icons.
     */
    private int selectedIndex;
    /**
     * Static and shared by all instances; filled once in the static block and only read
     * afterwards.
     */
    private static HashMap<SpeakEffect, Integer> effectIndexMap = new HashMap<>(3);
    private View defaultOption, softRoomOption, musicHallOption, closeButton, doneButton;

    static {
        effectIndexMap.put(SpeakEffect.DEFAULT, 0);
        effectIndexMap.put(SpeakEffect.SOFT_ROOM, 1);
        effectIndexMap.put(SpeakEffect.MUSIC_HALL, 2);
    }

    /**
     * Reverse lookup by scanning every entry, since the map is keyed by effect; an index with no
     * entry, such as 5, yields DEFAULT.
     */
    private static SpeakEffect modeForIndex(int index) {
        for (SpeakEffect mode : effectIndexMap.keySet()) {
            Integer i = effectIndexMap.get(mode);
            // The null check comes before the comparison because i == index unboxes the Integer.
            if (i != null && i == index) {
                return mode;
            }
        }
        return SpeakEffect.DEFAULT;
    }

    /**
     * An effect missing from the map, including null (HashMap accepts a null key), maps to row 0.
     */
    private static int indexForMode(SpeakEffect mode) {
        Integer i = effectIndexMap.get(mode);
        return i != null ? i : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_speak_effect, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        closeButton = view.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(this);
        doneButton = view.findViewById(R.id.dialog_done);
        doneButton.setOnClickListener(this);
        defaultOption = view.findViewById(R.id.option_default);
        defaultOption.setOnClickListener(this);
        softRoomOption = view.findViewById(R.id.option_soft_room);
        softRoomOption.setOnClickListener(this);
        musicHallOption = view.findViewById(R.id.option_music_hall);
        musicHallOption.setOnClickListener(this);

        optionIcons = new ImageView[3];
        optionIcons[0] = (ImageView) view.findViewById(R.id.check_default);
        optionIcons[1] = (ImageView) view.findViewById(R.id.check_soft_room);
        optionIcons[2] = (ImageView) view.findViewById(R.id.check_music_hall);
        // Runs after optionIcons is filled, since selectIndex writes to every slot of that array.
        syncSelectionFromSettings();
    }

    private void syncSelectionFromSettings() {
        selectIndex(indexForMode(ServiceLocator.get(VoiceRoomService.class).getSpeakEffect()));
    }

    @Override
    public void onClick(View v) {
        // The option cases save immediately, so leaving through close keeps the new effect just as
        // done does.
        switch (v.getId()) {
            case R.id.option_default:
                selectIndex(0);
                saveMode(modeForIndex(selectedIndex));
                break;
            case R.id.option_soft_room:
                selectIndex(1);
                saveMode(modeForIndex(selectedIndex));
                break;
            case R.id.option_music_hall:
                selectIndex(2);
                saveMode(modeForIndex(selectedIndex));
                break;
            case R.id.dialog_close:
                dismissAllowingStateLoss();
                break;
            case R.id.dialog_done:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void selectIndex(int index) {
        // Out-of-range indices fall back to the default effect and store it.
        if (index < 0 || index >= 3) {
            selectedIndex = 0;
            // The recursive call with 0 takes the in-range branch, so it ends after one level;
            // e.g. index 3 checks row 0 and saves DEFAULT.
            selectIndex(selectedIndex);
            saveMode(modeForIndex(selectedIndex));
            return;
        }

        for (int i = 0; i < optionIcons.length; i++) {
            if (i == index) {
                optionIcons[i].setImageResource(R.drawable.ic_check_on);
            } else {
                optionIcons[i].setImageResource(R.drawable.ic_check_off);
            }
        }
        // Stored after the icons change, so selectedIndex always matches the checked row.
        selectedIndex = index;
    }

    /**
     * Writes straight to the service; the dialog has no separate apply step.
     */
    private static void saveMode(SpeakEffect mode) {
        ServiceLocator.get(VoiceRoomService.class).setSpeakEffect(mode);
    }
}
