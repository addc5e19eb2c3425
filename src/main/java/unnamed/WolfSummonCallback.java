/*
 * Reports the result of summoning a boss. On success it shows a toast and finishes the activity
 * reached through the confirm listener. Known failure codes show a prefixed reason.
 */
package unnamed;

class WolfSummonCallback extends ResultCallback3 {
    final LaunchBossConfirmListener owner;

    WolfSummonCallback(LaunchBossConfirmListener outer, Object param) {
        super(param);
        this.owner = outer;
    }

    @Override
    public void onResult(int code, String msg, Object param) {
        if (code == 0) {
            ToastDialogUtil.showToast("BOSS召唤成功！");
            owner.launcher.activity.finish();
        } else {
            String errorMsg = "";
            // Codes -3 to -1 and 1 to 6 each map to a reason. For example, code 3 shows the
            // failure prefix followed by its reason.
            if (code == -1) {
                errorMsg = "房间正在进行其他游戏!";
            } else if (code == -2) {
                errorMsg = "房间禁止开启该游戏！";
            } else if (code == -3) {
                errorMsg = "房间预约了其他游戏！";
            } else if (code == 1) {
                errorMsg = "当前房间正在战斗中！";
            } else if (code == 2) {
                errorMsg = "召唤次数用完了哦！";
            } else if (code == 3) {
                errorMsg = "绿豆余额不足哦！";
            } else if (code == 4) {
                errorMsg = "只有房主和超管才能开启游戏哟！";
            } else if (code == 5) {
                errorMsg = "免费召唤没有满足房间的送礼要求哦！";
            } else if(code == 6) {
                errorMsg = "支付失败";
            }
            // Any other code, such as 7 or -4, leaves the message empty, so no toast is shown.
            if (!errorMsg.equals("")) {
                ToastDialogUtil.showToast(String.format("启动失败，%s", errorMsg));
            }
        }

    }
}
