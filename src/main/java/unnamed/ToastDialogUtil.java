/*
 * Static helpers for toasts, a single tracked loading dialog, confirm and input dialogs, and small
 * lookups from result codes to messages and from ranks to icons. Toast methods compare the current
 * thread with the main looper's thread. Off the main thread, they post a small Runnable through
 * MainThreadHandler, so callers may use them from any thread. Shared static state covers the
 * loading dialog, which every show replaces and dismissLoading clears, and one reusable throttled
 * toast with its last show time. Most dialog helpers resolve the context through ContextResolver,
 * then create, configure and show the dialog, and return it to the caller.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.CommonApplication;
import com.valnetec.common.R;
import com.valnetec.common.gift.BuyGiftDialogFragment;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.ui.dialog.ExplainDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToastDialogUtil {

    /**
     * The one loading dialog this class tracks. Every show method dismisses and replaces it, and
     * dismissLoading always resets it to null.
     */
    static LoadingDialog loadingDialog;
    /**
     * Reusable toast for the throttled path, created on first use; the text it currently holds
     * decides whether a call counts as a repeat.
     */
    private static CocoToast toast;
    /**
     * Time in milliseconds of the last throttled show; it starts at 0 and is updated only when a
     * toast is actually shown.
     */
    private static long lastToastTime = 0;

    /**
     * Resolves the string through the application context and delegates to showToast, so it can be
     * called from any thread.
     */
    public static void showToastRes(int resId) {
        showToast(CommonApplication.getAppContext().getResources().getString(resId));
    }

    public static void showToast(String text) {
        final Context context = CommonApplication.getAppContext();
        // A toast is created directly only on the main thread; from any other thread the text is
        // wrapped in a ToastRunnable and handed to the main thread.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            CocoToast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MainThreadHandler.getInstance().runOnUiThread(new ToastRunnable(text));
        }
    }

  /**
   * Posts one toast per item, spaced 2001 ms apart: item 0 at once, item 1 after 2001 ms, item 2
   * after 4002 ms. A null or empty list posts nothing.
   */
  public static void showGiftDialogs(List<ContactItem> giftGameDes) {
    // display bonus info
    if (giftGameDes != null && giftGameDes.size() > 0) {
      for (int i = 0; i < giftGameDes.size(); ++i) {
        ContactItem gift = giftGameDes.get(i);
        MainThreadHandler.getInstance().postDelayed(new GiftDialogRunnable(gift), 2001L * i);
      }
    }
  }

    public static void showGainGifts(int seatCount, List<CurrencyAmount> gainGifts) {
        if (gainGifts != null && gainGifts.size() > 0) {
            // Index -1 is an extra first pass that posts the level-up toast without delay. Gift i
            // is then delayed 2001*i ms, so with two gifts the level toast and gift 0 are queued
            // at 0 ms and gift 1 at 2001 ms. An empty list posts nothing at all, not even the
            // level toast.
            for (int i = -1; i < gainGifts.size(); ++i) {
                if (i == -1) {
                    MainThreadHandler.getInstance().post(new SeatStatusToastRunnable(seatCount));
                } else {
                    CurrencyAmount gift = gainGifts.get(i);
                    MainThreadHandler.getInstance().postDelayed(new GainGiftRunnable(gift), 2001L * i);
                }
            }
        }
    }

  /**
   * Always posted to the main handler, even when already on the main thread; a null amount shows
   * nothing.
   */
  public static void showWinGift(CurrencyAmount winGift) {
    // display bonus info
    if (winGift != null) {
      MainThreadHandler.getInstance().post(new WinGiftRunnable(winGift));
    }
  }

    /**
     * The message and code are joined as "message:code", with the same main-thread check as
     * showToast.
     */
    public static void showToastWithCode(String messageText, int code) {
        final Context context = CommonApplication.getAppContext();
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            CocoToast.makeText(context, messageText + ":" + code, Toast.LENGTH_SHORT).show();
        } else {
            MainThreadHandler.getInstance().runOnUiThread(new ToastCodeRunnable(messageText, code));
        }
    }

    /**
     * Throttles with a 5000 ms window: the same text requested again within 5 s is dropped.
     */
    public static void showLongToast(final String text) {
        showToastThrottled(text, 5000);
    }

    /**
     * 在固定的时间内接受同一条Toast
     */
    public static void showToastThrottled(final String text, final long throttledTimeInMs) {
        // Only the thread check happens here; the throttle decision is always made on the main
        // thread, where the shared toast and timestamp are read and written.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            showToastIfIntervalPassed(text, throttledTimeInMs);
        } else {
            MainThreadHandler.getInstance().runOnUiThread(new ThrottledToastRunnable(text, throttledTimeInMs));
        }
    }

    /**
     * Must run on the main thread, and text must not be null because equals is called on it. For
     * the same text, it shows only once timeInMs has passed: with a 5000 ms window and a last show
     * at t=1000, a call at t=4000 is dropped and one at t=6000 is shown. A different text is shown
     * immediately and restarts the window.
     */
    static void showToastIfIntervalPassed(String text, long timeInMs) {
        if (toast == null) {
            toast = new CocoToast(CommonApplication.getAppContext());
        }
        if (text.equals(toast.getText())) {
            if (System.currentTimeMillis() - lastToastTime >= timeInMs) {
                lastToastTime = System.currentTimeMillis();
                toast.showText(text);
            }
        } else {
            // The old toast is cancelled only if it held some text, so the first use does not
            // cancel an empty toast.
            if (!TextUtils.isEmpty(toast.getText())) {
                toast.cancel();
            }
            lastToastTime = System.currentTimeMillis();
            toast.showText(text);
        }
    }

    /**
     * 显示Loading
     */
    public static void showLoading(Context context) {
        // A loading dialog with empty text and no dismiss listener.
        showLoadingDialog("", context, null);
    }

    /** Same as showLoadingWithText. */
    public static void showLoading(String loadingText, Context context) {
        showLoadingWithText(loadingText, context);
    }

    /** Same as showLoadingWithText (the "正在添加，请稍候…" form). */
    public static void show(String loadingText, Context context) {
        showLoadingWithText(loadingText, context);
    }

    /** Same as showToastWithCode. */
    public static void showToast(String messageText, int code) {
        showToastWithCode(messageText, code);
    }

    /**
     * 显示带文字的Loading
     */
    public static void showLoadingWithText(String loadingText, Context context) {
        showLoadingDialog(loadingText, context, null);
    }

    /**
     * Resolves the context, dismisses any tracked dialog, then creates and tracks a new one that
     * outside touches cannot cancel. Dismissal is forwarded to dismissListener, which may be null.
     */
    public static void showLoadingDialog(String loadingText, Context context, DialogInterface.OnDismissListener dismissListener) {
        context = ContextResolver.resolveContext(context);
        // This must come before the assignment, because dismissLoading nulls the field in its
        // finally block. Calling it afterwards would lose track of the new dialog.
        dismissLoading();
        loadingDialog = new LoadingDialog(context, loadingText);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(dismissListener);
        loadingDialog.show();
    }

    /**
     * Same sequence as showLoadingDialog, but with the text view hidden and no dismiss listener.
     */
    public static void showEmptyLoading(Context context) {
        context = ContextResolver.resolveContext(context);
        dismissLoading();
        loadingDialog = new LoadingDialog(context, "");
        loadingDialog.hideLoadingText();
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(null);
        loadingDialog.show();
    }

    public static void dismissLoading() {
        // IllegalArgumentException and every other Exception thrown by dismiss are swallowed. The
        // finally block nulls the field in every case, including when the dialog was not showing.
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * 显示消息提示框，只有一个按钮
     */
    public static ConfirmDialog showMessageDialog(Context context, String message) {
        // A titleless dialog with only the confirm button; a touch outside closes it, and it is
        // returned for further control.
        Context realContext = ContextResolver.resolveContext(context);
        ConfirmDialog dialog = new ConfirmDialog(realContext, "", message);
        dialog.setCancelVisible(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public static ConfirmDialog showSpannableMessageDialog(Context context, String title, SpannableString message) {
        Context realContext = ContextResolver.resolveContext(context);
        ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
        dialog.setCancelVisible(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 显示消息提示框，只有一个按钮
     */
    public static ConfirmDialog showTextMessageDialog(Context context, String title, String message) {
        Context realContext = ContextResolver.resolveContext(context);
        ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
        dialog.setCancelVisible(false);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * 显示消息提示框,消息提示框，只有一个按钮
     */
    public static void showConfirmDialog(Context context, String title, String message, final View.OnClickListener confirmListener) {
        // The same listener is set on the confirm button and, wrapped, as the dismiss listener,
        // which calls it with a null View. It therefore also runs on dismissals such as an outside
        // touch, so the listener must accept a null argument.
        Context realContext = ContextResolver.resolveContext(context);
        ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
        dialog.setCancelVisible(false);
        dialog.setConfirmListener(confirmListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogDismissCallback(confirmListener));
        dialog.show();
    }

  /**
   * 显示消息提示框,消息提示框，只有一个按钮
   */
  public static void showConfirmDialogWithButton(Context context, String title, String message,
                                                 final View.OnClickListener confirmListener, String buttonText) {
    // Like showConfirmDialog with a custom confirm label; the empty cancel label does not matter
    // because the cancel button is hidden.
    Context realContext = ContextResolver.resolveContext(context);
    ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
    dialog.setCancelVisible(false);
    dialog.setConfirmListener(confirmListener);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setButtonTexts("", buttonText);
    dialog.setOnDismissListener(new DialogDismissClickListener(confirmListener));
    dialog.show();
  }

    /**
     * 显示消息提示框,只有一个按钮
     */
    public static ConfirmDialog showSingleButtonDialog(Context context, String title, String message,
                                                 View.OnClickListener confirmListener) {
        // Unlike the helpers above, cancel visibility and outside-touch behaviour are left at
        // ConfirmDialog's defaults; only setButtonColors is applied.
        Context realContext = ContextResolver.resolveContext(context);
        ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
        dialog.setConfirmListener(confirmListener);
        dialog.setButtonColors();
        dialog.show();
        return dialog;
    }

    /**
     * 显示操作提示框,有取消，确定两个按钮
     */
    public static ConfirmDialog showActionDialog(Context context, String title, String message,
                                           View.OnClickListener confirmListener) {
        // Keeps ConfirmDialog's default buttons and sets only the confirm action.
        Context realContext = ContextResolver.resolveContext(context);
        ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
        dialog.setConfirmListener(confirmListener);
        dialog.show();
        return dialog;
    }

  public static ConfirmDialog showConfirmDialogWithNote(Context context, String title, String note,
                                                        View.OnClickListener confirmListener,
                                                        String buttonText) {
    Context realContext = ContextResolver.resolveContext(context);
    // The note is used as the message. No dismiss listener is set, so closing the dialog without
    // pressing confirm does not call confirmListener.
    ConfirmDialog dialog = new ConfirmDialog(realContext, title, note);
    dialog.setCancelVisible(false);
    dialog.setButtonTexts("", buttonText);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setConfirmListener(confirmListener);
    dialog.show();
    return dialog;
  }

  /**
   * 显示操作提示框，可设置按钮文字
   */
  public static ConfirmDialog showActionDialogWithTexts(Context context, String title, String message,
                                                        View.OnClickListener confirmListener,
                                                        String cancelText, String confirmText) {
    Context realContext = ContextResolver.resolveContext(context);
    ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
    dialog.setConfirmListener(confirmListener);
    dialog.setButtonTexts(cancelText, confirmText);
    dialog.show();
    return dialog;
  }

  /**
   * 显示操作提示框，可设置取消回调和按钮文字
   */
  public static ConfirmDialog showActionDialogWithTexts(Context context, String title, String message,
                                                        View.OnClickListener confirmListener,
                                                        View.OnClickListener cancelListener,
                                                        String cancelText, String confirmText) {
    // Same as the overload above, plus a cancel button callback.
    Context realContext = ContextResolver.resolveContext(context);
    ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
    dialog.setConfirmListener(confirmListener);
    dialog.setCancelListener(cancelListener);
    dialog.setButtonTexts(cancelText, confirmText);
    dialog.show();
    return dialog;
  }

  public static ConfirmDialog showSpannableActionDialog(Context context, String title, SpannableString message,
                                                        View.OnClickListener confirmListener) {
    Context realContext = ContextResolver.resolveContext(context);
    ConfirmDialog dialog = new ConfirmDialog(realContext, title, message);
    dialog.setConfirmListener(confirmListener);
    dialog.show();
    return dialog;
  }

    /**
     * 显示倒计时dialog
     */
    public static InputDialog showCountdownDialog(Context context, String title, String message, int countDown,
                                                  OnConfirmListener onConfirmListener) {
        // The context is passed as given, without ContextResolver, unlike
        // showCountdownDialogWithLimit.
        InputDialog dialog = new InputDialog(context, title, message, countDown);
        dialog.setOnConfirmListener(onConfirmListener);
        dialog.show();
        return dialog;
    }

  /**
   * 显示倒计时dialog
   */
  public static InputDialog showCountdownDialogWithLimit(Context context, String title, String message,
                                                         int countDown,
                                                         OnConfirmListener onConfirmListener, int messageLimit) {
    Context realContext = ContextResolver.resolveContext(context);
    // messageLimit goes straight to the InputDialog constructor together with the countdown value.
    InputDialog dialog = new InputDialog(realContext, title, message, countDown, messageLimit);
    dialog.setOnConfirmListener(onConfirmListener);
    dialog.show();
    return dialog;
  }

  /**
   * 显示带勾选的提示框
   */
  public static AutoExchangeDialog showCheckDialog(Context context, boolean needCheckBox, String message) {
    Context realContext = ContextResolver.resolveContext(context);
    // needCheckBox is passed to the dialog; a touch outside closes it.
    AutoExchangeDialog dialog = new AutoExchangeDialog(realContext, needCheckBox, message);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    return dialog;
  }

  public static ExplainDialog showExplainDialog(FragmentActivity activity, CharSequence text) {
    ExplainDialog dialog = ExplainDialog.newInstance(text);
    // The activity's simple class name is used as the fragment tag.
    dialog.show(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
    return dialog;
  }

  /**
   * 显示购买并赠礼对话框
   */
  public static void showGiftBuyDialog(String targetId, VoiceRoomActivity activity, int giftId, String name) {
    // Does nothing for a null or destroyed activity, or when MainApi has no room settings.
    if (activity == null || activity.isDestroyed()) {
      return;
    }

      VoiceRoomInfo roomSettings = ServiceLocator2.get(MainApi.class).getSettings();
    if (roomSettings != null) {
      // The same map instance goes to both the buy fragment and GiftBuyCallback2, so a later rebuy
      // dialog is shown with the identical "conversation" = 8 stats entry.
      HashMap<String, Object> statsParam = new HashMap<>();
      statsParam.put("conversation", 8);
      String rid = roomSettings.getRid();
      BuyGiftDialogFragment.newInstance(targetId, name, giftId, false, rid,
        activity.getHostActivity(),
          statsParam, new GiftBuyCallback2(activity, rid, statsParam));
    }
  }

  public static void showCoinShortToast(FragmentActivity activity) {
    ToastDialogUtil.showToast("\u6e38\u620f\u5e01\u4f59\u989d\u4e0d\u8db3");
  }

  public static void showJoinResultToast(FragmentActivity activity, int result, String message, Map params) {
    // Codes 0 to -4 get fixed messages, and -4 is routed through showCoinShortToast. Any other
    // code shows "message,result", so ("busy", -9) gives "busy,-9".
    if (result == 0) {
      // 加入成功
      ToastDialogUtil.showToast("\u52a0\u5165\u6210\u529f");
    } else if (result == -1) {
      // 该座位已经有人
      ToastDialogUtil.showToast("\u8be5\u5ea7\u4f4d\u5df2\u7ecf\u6709\u4eba\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u5ea7\u4f4d");
    } else if (result == -2) {
      // 此游戏已结束
      ToastDialogUtil.showToast("\u6b64\u6e38\u620f\u5df2\u7ed3\u675f");
    } else if (result == -3) {
      // 正在其他房间参加游戏
      ToastDialogUtil.showToast("\u4f60\u6b63\u5728\u5176\u4ed6\u623f\u95f4\u53c2\u52a0\u6e38\u620f\uff0c\u4e0d\u80fd\u91cd\u590d\u53c2\u52a0");
    } else if (result == -4) {
      // 游戏币不够
      ToastDialogUtil.showCoinShortToast(activity);
    } else {
      ToastDialogUtil.showToast(String.format("%s,%s", message, result));
    }
  }

  public static int getPopCowIcon(int ranking) {
    int res;
    // Ranks 1 to 10 have their own drawables; 0, negative values and anything above 10 fall to the
    // cow0 image.
    switch (ranking) {
    case 1:
      res = R.drawable.pic_pop_cow1;
      break;
    case 2:
      res = R.drawable.pic_pop_cow2;
      break;
    case 3:
      res = R.drawable.pic_pop_cow3;
      break;
    case 4:
      res = R.drawable.pic_pop_cow4;
      break;
    case 5:
      res = R.drawable.pic_pop_cow5;
      break;
    case 6:
      res = R.drawable.pic_pop_cow6;
      break;
    case 7:
      res = R.drawable.pic_pop_cow7;
      break;
    case 8:
      res = R.drawable.pic_pop_cow8;
      break;
    case 9:
      res = R.drawable.pic_pop_cow9;
      break;
    case 10:
      res = R.drawable.pic_pop_cow10;
      break;
    default:
      res = R.drawable.pic_pop_cow0;
      break;
    }
    return res;
  }

  public static int getCowIcon(int ranking) {
    int res;
    // Same rank rule as getPopCowIcon: 1 to 10 map to their own icon, every other value to
    // icon_cowcow_0.
    switch (ranking) {
    case 1:
      res = R.drawable.icon_cowcow_1;
      break;
    case 2:
      res = R.drawable.icon_cowcow_2;
      break;
    case 3:
      res = R.drawable.icon_cowcow_3;
      break;
    case 4:
      res = R.drawable.icon_cowcow_4;
      break;
    case 5:
      res = R.drawable.icon_cowcow_5;
      break;
    case 6:
      res = R.drawable.icon_cowcow_6;
      break;
    case 7:
      res = R.drawable.icon_cowcow_7;
      break;
    case 8:
      res = R.drawable.icon_cowcow_8;
      break;
    case 9:
      res = R.drawable.icon_cowcow_9;
      break;
    case 10:
      res = R.drawable.icon_cowcow_10;
      break;
    default:
      res = R.drawable.icon_cowcow_0;
      break;
    }
    return res;
  }

  public static void startPluginActivity(Context context, Class<? extends FragmentActivity> aClass, Bundle options) {
    // Inside a DLProxyActivity, the intent targets DLProxyActivity itself and names the plugin
    // package and target class through extras. replaceExtras runs before putExtra because it
    // replaces every extra, which would otherwise erase those two keys.
    if (context instanceof DLProxyActivity) {
      Intent intent = new Intent(context, DLProxyActivity.class);
      intent.replaceExtras(options);
      intent.putExtra("extra.package", ((DLProxyActivity) context).getPluginPackageName());
      intent.putExtra("extra.class", aClass.getName());
      context.startActivity(intent);
    } else {
      // Outside a proxy, the target class is started directly, with options as its only extras.
      Intent intent = new Intent(context, aClass);
      intent.replaceExtras(options);
      context.startActivity(intent);
    }
  }

  /**
   * @param code -1 没有空座位
   *             -2 你已经在座位上了
   *             -3 该座位已被锁定
   *             -4 你已经是准备状态
   *             -5 你还不是准备状态
   *             -6 你不在座位上
   *             -7 对方已经准备，不能踢下座位
   *             -8 你没有踢人权限
   */
  public static void showSeatErrorToast(int code, String message) {
    // Codes -1 to -8 get fixed messages. Any other code shows the server message with the code
    // through showToastWithCode, so ("err", -9) gives "err:-9".
    if (code == -1) {
      ToastDialogUtil.showToast("\u6ca1\u6709\u7a7a\u5ea7\u4f4d");
    } else if (code == -2) {
      ToastDialogUtil.showToast("\u4f60\u5df2\u7ecf\u5728\u5ea7\u4f4d\u4e0a\u4e86");
    } else if (code == -3) {
      ToastDialogUtil.showToast("\u8be5\u5ea7\u4f4d\u5df2\u88ab\u9501\u5b9a");
    } else if (code == -4) {
      ToastDialogUtil.showToast("\u4f60\u5df2\u7ecf\u662f\u51c6\u5907\u72b6\u6001");
    } else if (code == -5) {
      ToastDialogUtil.showToast("\u4f60\u8fd8\u4e0d\u662f\u51c6\u5907\u72b6\u6001");
    } else if (code == -6) {
      ToastDialogUtil.showToast("\u4f60\u4e0d\u5728\u5ea7\u4f4d\u4e0a");
    } else if (code == -7) {
      ToastDialogUtil.showToast("\u5bf9\u65b9\u5df2\u7ecf\u51c6\u5907\uff0c\u4e0d\u80fd\u8e22\u4e0b\u5ea7\u4f4d");
    } else if (code == -8) {
      ToastDialogUtil.showToast("\u4f60\u6ca1\u6709\u8e22\u4eba\u6743\u9650");
    } else {
      ToastDialogUtil.showToastWithCode(message, code);
    }
  }
}
