/*
 * Shows a full-screen, cancelable dialog with two ways to add music. The fast option runs a search
 * through the located SearchApi, passing a track filter and a local-load callback that both hold
 * this fragment. The other option opens a file picker on the host activity.
 */
package com.valnetec.common.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.AddedMusicFilter;
import unnamed.LocalMusicLoadCallback;
import unnamed.MusicFilter;
import unnamed.MusicScanner;
import unnamed.MusicTrack;
import unnamed.SearchApi;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class AddedMusicOptionFragment extends FixedDialogFragment implements
        View.OnClickListener {

    /**
     * Created once per fragment and passed to every fast search, so each search reuses this same
     * filter instance.
     */
    private MusicFilter<MusicTrack> requestCallback = new AddedMusicFilter(
            this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_fragment_added_music_option,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.dialog_added_music_option_fast).setOnClickListener(this);
        view.findViewById(R.id.dialog_added_music_option_select).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the view id is checked, so any click closes it, including one
        // from a view this fragment did not wire up.
        dismiss();
        final int id1 = v.getId();
        if (id1 == R.id.dialog_added_music_option_fast) {
            // When the search service is inactive, the fast option only closes the dialog and
            // shows no loading text.
            if (ServiceLocator2.get(SearchApi.class)
                    .isActive()) {
                ToastDialogUtil.showLoadingWithText("添加中...", getActivity());
                ServiceLocator2.get(SearchApi.class).runSearch(requestCallback, null, new LocalMusicLoadCallback(AddedMusicOptionFragment.this));
            }

        }
        else if (id1 == R.id.dialog_added_music_option_select) {
            MusicScanner.openFilePicker(getActivity(), 100);
        }
    }

}
