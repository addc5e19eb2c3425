/*
 * Shows a cancelable two-option music dialog. One button opens the music picker with the hosting
 * activity and request code 100. The other asks the music player manager to add music, but only
 * when the manager allows it. Every click dismisses the dialog before acting. The player listener
 * is created along with the fragment, so it exists before any click.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;

import unnamed.AddMusicCallback;
import unnamed.AddedMusicListener;
import unnamed.MusicPicker;
import unnamed.MusicPlayerEvent;
import unnamed.MusicPlayerListener;
import unnamed.MusicPlayerManager;
import unnamed.ServiceLocator;
import unnamed.ToastUtil;

/**添加音乐的选项弹窗*/
public class AddedMusicOptionFragment extends FixedDialogFragment implements View.OnClickListener{
   /**
    * Built once per fragment and passed to addMusic as the player event listener, alongside a new
    * AddMusicCallback for each request.
    */
   private MusicPlayerListener<MusicPlayerEvent> callback = new AddedMusicListener(this);
   @Override
   public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style =DialogFragment.STYLE_NORMAL,theme =R.style.CustomDialogTheme;
        setStyle(style,theme);
   }
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	   // Both the back key and touches outside the dialog close it.
	   this.getDialog().setCancelable(true);
	   this.getDialog().setCanceledOnTouchOutside(true);
	   View view = inflater.inflate(R.layout.fragment_add_music_option, container, false);
	   return view;
   }
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
	     View mStart = view.findViewById(R.id.btn_start);
	     mStart.setOnClickListener(this); 
	     View mAdd = view.findViewById(R.id.btn_add);
	     mAdd.setOnClickListener(this);     
   }
   @Override
   public void onClick(View v) {
	     // Dismissing first means the dialog closes on any click, even when canAddMusic is false
	     // and nothing else happens.
	     dismiss();
         switch (v.getId()) {
              case R.id.btn_add:
            	  // The toast and the add request happen only when the manager reports that music
            	  // can be added.
            	  if (ServiceLocator.get(MusicPlayerManager.class).canAddMusic()) {
				      ToastUtil.show("添加中...",this.getActivity());
				      ServiceLocator.get(MusicPlayerManager.class).addMusic(callback,null, new AddMusicCallback(this));
				  }
                  break;
              case R.id.btn_start:
            	 MusicPicker.pick(getActivity(), 100);
                  break;
         }
   } 
}
