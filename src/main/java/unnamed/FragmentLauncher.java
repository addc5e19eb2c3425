/*
 * Builder that launches a BaseFragment subclass inside a hosting activity: configure it with
 * withArgs and withExtendsFrom, then call start. The fragment class name, its arguments, the
 * extends-from value and the voice-bar flag travel as intent extras. When the context is a
 * DLProxyActivity, the intent targets the proxy and also carries the plugin package and the host
 * activity class name. Otherwise it targets CocoFragmentActivity directly.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.base.CocoFragmentActivity;

/**
 * 类型：Fragment启动
 * 1.初始化参数
 * 2.启动
 *
 */
public class FragmentLauncher{
	  /**
	   * No shown method changes this, so every launch sends true.
	   */
	  private   boolean showVoiceBar = true;
	  private Bundle args;
	  /**
	   * Stays 0 unless withExtendsFrom is called before start.
	   */
	  private int extendsFrom;
	   private   Context context;
	   private   Class<? extends BaseFragment> fragmentClass;
	   public FragmentLauncher(Context context, Class<? extends BaseFragment> fragmentClass) {
		   this.context = context;
		   this.fragmentClass = fragmentClass;
	   }
public FragmentLauncher withExtendsFrom(int dialogTheme) {
	this.extendsFrom = dialogTheme;
	return this;
}
public FragmentLauncher withArgs(Bundle args) {
	this.args = args;
	return this;
}
public void start() {
	 if(context instanceof DLProxyActivity){
		 Intent intent = new
	                Intent(context, DLProxyActivity.class);
		 intent.putExtra("extra.package",
	                (((DLProxyActivity) context).getPluginPackageName()));
		 intent.putExtra("extra.class",
				 CocoFragmentActivity.class.getName());
		 intent.putExtra("frag_clazz",fragmentClass.getName());
		 intent.putExtra("frag_args",args);
		 intent.putExtra("extends_from", extendsFrom);
		 intent.putExtra("is_show_voice_bar", showVoiceBar);
	        context.startActivity(intent);
	 }else{
		 Intent intent = new Intent(context, CocoFragmentActivity.class);
		 intent.putExtra("frag_clazz", fragmentClass.getName());
	        intent.putExtra("frag_args", args);
	        intent.putExtra("extends_from", extendsFrom);
	        intent.putExtra("is_show_voice_bar", showVoiceBar);
	        context.startActivity(intent);
	 }
	

}	
}
