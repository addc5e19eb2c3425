package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SystemMessageManager extends BaseManager implements CartApi{

	
	private Database db;
	/**
	 * 邀请消息的保留时长：7天
	 */

	private static int CACHE_EXPIRE_MS = 7 * 24 * 60 * 60 * 1000;
	
	
	private int unreadCount = 0;// 未读系统消息数目

	private Object lock = new Object();
	
	public void setUnreadCount(int count) {
		synchronized (lock) {
			unreadCount = count;
			PrefsHelper.getInstance(CocoCoreApplication.getAppContext())
					.setUnreadCount(unreadCount);
		}
        IntResult event = new IntResult(0,
                unreadCount);
        EventBus.getInstance().post(
                "com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT",
                event);
	}

	
	@Override
	public void clearCart() {
		if(unreadCount != 0){
	        synchronized (lock) {
	            unreadCount = 0;
	            PrefsHelper.getInstance(CocoCoreApplication.getAppContext())
	            .setUnreadCount(unreadCount);
	        }
	        IntResult event = new IntResult(0,
	                unreadCount);
	        EventBus.getInstance().post(
	                "com.valnetec.core.manager.event.SystemMessageEvent.TYPE_UNREAD_MESSAGE_CHANGED_EVENT",
	                event);
		}
	}


	@Override
	public RpcFunction[] getFunctions() {
		return new RpcFunction[] { 
				new RpcFunction((short) 8, "on_sysmsg") 
				};
	}
	@Override
	public Map buildRpcParams(short appid, String fn, Map indications) {
		if ("on_sysmsg".equals(fn) && appid == 8) {
			onSystemMessage(indications);
		}
		return null;
	}
	 
	/**
	 * 收到rpc系统通知消息的处理过程
	 * @param messages
	 */
	private void onSystemMessage(Map messages){
		Map messageMap = (Map) messages.get("message");// 真正的消息体
		int version = ((Number) messages.get("version")).intValue();// 消息版本号
		//uint8
		short logicAppid = MessageUtil.getShort(messageMap,"appid");// 逻辑模块ID
		String logicFn = MessageUtil.getString(messageMap, "fn");// 消息类型
		Logger.info("SystemMessageManager", "onSystemMessage,logicAppid = "
				+ logicAppid + ",logicFn = " + logicFn);
		
		if (logicAppid == 14 && logicFn.equals("contact_invite")) {// 单人邀请消息（加好友都邀请群玩家）
			onAddFriendRequest(messageMap);
		} else if (logicAppid == 16 && logicFn.equals("groups.notify_admin")) {// 群管理员事件信息
			onGroupAdminNotify(messageMap);
		} else if (logicAppid == 16 && logicFn.equals("groups.notify_mem_change")) {// 通知群组成员信息变化
			onGroupMemChange(messageMap);
		} else if (logicAppid == 16 && logicFn.equals("groups.notify_invite")) {// 群邀请通知
			onGroupInviteNotify(messageMap);
		} else if (logicAppid == 16 && logicFn.equals("groups.notify_join_success")) {// 加群成功通知
			onJoinGroupSuccess(messageMap);
		} else if ("add_contact".equals(logicFn)&& logicAppid == 14) {	// 添加好友回复通知
			onAddFriendReply(messageMap);
		} else if (logicAppid == 19) {// APPOINTMENT_MANAGER
			if ("sc_recv_invite".equals(logicFn)) {// 收到组队邀请
				onScInvite(messageMap);
			} else if ("sc_team_start".equals(logicFn)) {
				// 队伍开始，不处理
			} else if ("sc_booking_new_leader".equals(logicFn)) {
				// 队长变更，不处理
			} else if ("sc_booking_destroy".equals(logicFn)) {// 队伍解散
				onVTBookingDestroy(messageMap);
			}
		} else if (logicAppid == 21) {// PAYMENT_MANAGER
			// the order status change,
			// but just take action when buy suc or buy fail
			if (TextUtils.isEmpty(logicFn)) {
				return;
			}
			if (logicFn.equals("pay_suc")) {// 订单支付成功
				onPaymentSuccess(messageMap, false);
			} else if (logicFn.equals("pay_fail")) {// 订单支付失败
				onPaymentFailure(messageMap, false);
			} else if ("buy_suc".equals(logicFn)) {// 商品购买成功通知
				ConfigApi confMgr = ServiceLocator2
						.getService(ConfigApi.class);
				confMgr.mergeConfig(messageMap, true);
			}
		}
		else if (logicAppid == 40) {
			if (logicFn.equals("family.notify_apply_join")) {// 入家族请求通知
				onFamilyApplyJoin(messageMap);
			} else if (logicFn.equals("family.notify_join_res")) {// 入家族同意通知
				onFamilyJoinResult(messageMap);
			} else if (logicFn.equals("family.notify_kick")) {// 踢出家族通知
				onFamilyKick(messageMap);
			} else if (logicFn.equals("family.notify_disband")) {// 家族解散通知
				onFamilyDisband(messageMap);
			} else if (logicFn.equals("family.notify_status_change")) {// 家族状态修改通知
				onFamilyStatusChange(messageMap);
			}else if (logicFn.equals("family.notify_invite_join")) {
				//由家族的长老向好友制定邀请
				onFamilyInviteJoin(messageMap);
			}
		}
		else if (logicAppid ==25){
			//level.notify_lvlup  升级消息
			if(logicFn.equals("level.notify_lvlup")){
				onLevelUp(messageMap);
			}
		}
		else if(logicAppid ==27){//buffer
			if(logicFn.equals("buffer.update_user_buffer")){
				onUserBuffer(messageMap);
			}
		}else if(logicAppid ==26){
			if(logicFn.equals("battle.trans_battle_info")){
				onBattleInfo(messageMap);
			}
		}else if(logicAppid ==31){
			if(logicFn.equals("fuku.reward_info")){
				onLuckyBagInfo(messageMap);
			}	
		}
		else if(28 == logicAppid){
			if("medal.new_active_medal".equals(logicFn)){
				onMedalActive(messageMap);
			}
		}
		else if(36 == logicAppid){
			if("payagent.pay_failed_notify".equals(logicFn)){
				onPayFailedNotify(messageMap);
			}else if("payagent.pay_result".equals(logicFn)){
				onPayResult(messageMap);
			}
		}
		Logger.info("SystemMessageManager",String.format("getSystemRPCMessage,appid == %d, fn is %s ",logicAppid,logicFn));
		confirmVersion(version);
	}
	
	
	
	/**
	 * 处理未读消息
	 * @param lastVersion
	 * @param messages
	 */
	void handleUnreadMessages(int lastVersion,
			List<HashMap> messages) {
		if (null == messages || messages.size() == 0) {
			return;
		}
		for (Map map : messages) {
			int version = MessageUtil.getInt(map, "version");
			if (version > lastVersion) {// 只处理比已确认版本新的消息
				try {
					Map msgMap = (Map) map.get("msg");// 真正的消息体
					Logger.debug("SystemMessageManager", "m%s", msgMap);
					short logicAppid = MessageUtil.getShort(msgMap, "appid");
					String logicFn = MessageUtil.getString(msgMap, "fn");// 消息类型说明
					MessageUtil.getInt(msgMap, "cmd");// 消息类型id，与fn对应
					
					if (logicAppid == 14 && logicFn.equals("contact_invite")) {// 单人邀请消息（加好友都邀请群玩家）
						onAddFriendRequest(msgMap);
					} else if (logicAppid == 16 && logicFn.equals("groups.notify_admin")) {// 群管理员事件信息
						onGroupAdminNotify(msgMap);
					} else if (logicAppid == 16 && logicFn.equals("groups.notify_mem_change")) {// 通知群组成员信息变化
						onGroupMemChange(msgMap);
					} else if (logicAppid == 16 && logicFn.equals("groups.notify_invite")) {// 群邀请通知
						onGroupInviteNotify(msgMap);
					} else if (logicAppid == 16 && logicFn.equals("groups.notify_join_success")) {// 加群成功通知
						onJoinGroupSuccess(msgMap);
					} else if(logicAppid ==19){
						if("sc_recv_invite".equals(logicFn)){
					    	onScInvite(msgMap);
					    }else if ("sc_booking_new_leader".equals(logicFn)) {
					    	// 队长变更，不处理
					    }else if("sc_booking_destroy".equals(logicFn)){
					    	onVTBookingDestroy(msgMap);
					    } 
					}else if(logicAppid == 21){
					    if(TextUtils.isEmpty(logicFn)){
				            return;
				        }
				        
				        if(logicFn.equals("pay_suc")){
				        	//订单支付成功消息
				            onPaymentSuccess(msgMap, true);
				        }else if(logicFn.equals("pay_fail")){
				        	//订单支付失败消息
				            onPaymentFailure(msgMap, true);
				        }else if("buy_suc".equals(logicFn)){
				        	ConfigApi confMgr = ServiceLocator2.getService(ConfigApi.class);
				            confMgr.mergeConfig(msgMap, true);
				            
				        }
				    }else if(logicAppid == 40){
				    	if(logicFn.equals("family.notify_apply_join")){// 入家族请求通知
				    		onFamilyApplyJoin(msgMap);
				    	}else if (logicFn.equals("family.notify_join_res")) {// 入家族同意通知
				    		onFamilyJoinResult(msgMap);
				    	}else if (logicFn.equals("family.notify_kick")) {// 踢出家族通知
				    		onFamilyKick(msgMap);
				    	}else if (logicFn.equals("family.notify_disband")) {// 家族解散通知
				    		onFamilyDisband(msgMap);
				    	}else if (logicFn.equals("family.notify_status_change")) {// 家族状态修改通知
				    		onFamilyStatusChange(msgMap);
				    	}else if(logicFn.equals("family.notify_invite_join")){
				    		onFamilyInviteJoin(msgMap);
				    		
				    	}
				    }else if (logicAppid ==25){
				    	if(logicFn.equals("level.notify_lvlup")){
				    		onLevelUp(msgMap);
				    	}
				    }else if(logicAppid ==27){//buffer
						if(logicFn.equals("buffer.update_user_buffer")){
							onUserBuffer(msgMap);
						}
					}else if(logicAppid ==26){
						if(logicFn.equals("battle.trans_battle_info")){
							onBattleInfo(msgMap);
						}
					}
					
				} catch (Exception e) {
					Logger.error("SystemMessageManager","onGetUnreadSysMessage Exception", e);
				}
			}
		}
	}
	/*充值成功*/
	private void onPaymentSuccess(Map messageMap,boolean isUnreadMessage){
		Map arg = MessageUtil.getMap(messageMap,"arg");
		if(arg != null){
			
		
		PayDetail payDetail = new PayDetail();
		String orderId = MessageUtil.getString(arg, "orderid");
		int totalDiamond = MessageUtil.getInt(arg, "total_diamond");
		int deltaDiamond = MessageUtil.getInt(arg,"delta_diamond");
		String tradeno = MessageUtil.getString(arg,"trade_no");
		int fee_cash = MessageUtil.getInt(arg,"fee_cash");
		long time_pay = MessageUtil.getLong(arg, "time_pay");
		long send_time = MessageUtil.getLong(arg, "send_time");
		time_pay *= 1000;
		send_time *= 1000;
		List list = MessageUtil.getList(arg, "promotions");
		String promotions = null;
		payDetail.setOrderId(orderId);
		payDetail.setTotalDiamondCnt(totalDiamond);
		payDetail.setDeltaDiamondCnt(deltaDiamond);
		payDetail.setTradeNo(tradeno);
		payDetail.setFeeCash(fee_cash);
		payDetail.setTimePay(time_pay);
		payDetail.setSendTime(send_time);
		if(list!=null&&list.size()>0){
			Iterator it = list.iterator();
			if(it.hasNext()){
				Map promotionMap = (Map)it.next();
				promotions = MessageUtil.getString(promotionMap, "url");
			}
			payDetail.setPromotionUrl(promotions);
		}
		
		Logger.debug("SystemMessageManager", "支付信息:"+payDetail.toString());
		EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT", new PaymentResultEvent(0, payDetail));
		}else {
			Logger.warn("SystemMessageManager", "onReceivePaymentSuccess arg Map is null !");
		}
		
		
	}
	/**
	 * 支付失败
	 * @param messageMap
	 * @param b
	 */
	private void onPaymentFailure(Map messageMap, boolean b) {
		Logger.debug("SystemMessageManager", "支付失败，onPaymentFailure");
		EventBus.getInstance().post("com.valnetec.core.manager.event.MessageEvent.TYPE_ON_PAYMENT_RESULT",
				new PaymentResultEvent(1, null));
		
	}
	/**
	 * 组队解散
	 * @param messageMap
	 */
	private void onVTBookingDestroy(Map messageMap) {
		Map arg = MessageUtil.getMap(messageMap, "arg");
		Logger.debug("SystemMessageManager", " onReceiveVTBookingDestroy arg = " + arg);
		if(arg != null){
		ChatMessage2 msg = new ChatMessage2();
		String voiceTeamId = MessageUtil.getString(arg,"teamid");
		String groupTitle = MessageUtil.getString(arg,"title");
		msg.setTeamId((voiceTeamId));
		msg.setMsgType(4);
		msg.setTeamTitle(groupTitle);
		long time = MessageUtil.getLong(arg, "sendtime");
		time *= 1000;
		msg.setDate(String.valueOf(time));
		EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_INSERT_VOICE_TEAM_MESSAGE",
				new VoiceTeamMessage(0, msg));
		}
	}
	/**
	 * 处理群成员 信息变化
	 * @param messageMap
	 */
	private void onGroupMemChange(Map messageMap) {
		Logger.debug("SystemMessageManager", "onGroupMemChange,messageMap == %s",
				messageMap);
		GroupMemChangeEvent msgInfo = new GroupMemChangeEvent(
				0, messageMap);
		EventBus.getInstance().post(
				"com.valnetec.core.manager.event.SystemMessageEvent.TYPE_GROUPS_NOTIFY_MEM_CHANGE", msgInfo);
	}
	
	
	
	/**
	 * 接收 组队邀请信息
	 * @param messageMap
	 */
	private void onScInvite(Map messageMap) {
		Map arg = MessageUtil.getMap(messageMap, "arg");
		Logger.info("SystemMessageManager", " onScInvite arg = " + arg);
		ChatMessage2 msg = new ChatMessage2();
		String nickname = MessageUtil.getString(arg,"inviter_nickname");
		int uid =MessageUtil.getInt(arg, "inviter_uid");
		String headUrl = MessageUtil.getString(arg,"inviter_img");
		String voiceContent = MessageUtil.getString(arg,"message");
		String voiceTeamId = MessageUtil.getString(arg,"teamid");
		String groupTitle = MessageUtil.getString(arg,"title");
		msg.setTeamId(voiceTeamId);
		msg.setMsgType(0);
		msg.setTeamTitle(groupTitle);
		msg.setUserId(uid);
		msg.setUserName(nickname);
		msg.setUserAvatarUrl(headUrl);
		
		msg.setContent(voiceContent);
		msg.setDate(String.valueOf(System.currentTimeMillis()));
		EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_INSERT_VOICE_TEAM_MESSAGE",
				new VoiceTeamMessage(0, msg));

	}


	// -----------------------------------------------------------------------好友--------------------------------------------------------------------------------------------------
	
	/**
	 * 处理添加好友回复通知
	 * 
	 * @param messageMap
	 */
	private void onAddFriendReply(Map messageMap) {
		Map arg = MessageUtil.getMap(messageMap, "arg");
		Logger.debug("SystemMessageManager", "OnAddFriendReply,arg == %s", arg);
		AddContactEvent msgInfo = new AddContactEvent(
				0, arg);
		EventBus.getInstance()
				.post("com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_ADD_CONTACT_EVENT",
						msgInfo);

	}

	
	/**
	 * 确认系统消息版本
	 */
	void confirmVersion(int version) {
		PrefsHelper.getInstance(CocoCoreApplication.getAppContext())
				.setSysMsgVersion(version);
		Map data = new ArrayMap();
		data.put("version", version);
		sendRpcRequest3((short) 8, "confirm_sysmsg", data, null);
		
	}

	@Override
	public void onRpcResponse(RpcResponse responseMsg, Object custom,
			ResultCallback3 cb) {
		String fn = responseMsg.getFn();
		if(TextUtils.isEmpty(fn))
			return;
		if(fn.equals("get_recent_sysmsg")){
			onGetRecentSysmsgResult(responseMsg, custom, cb);
		}
	}
	
	
	/**
	 * 加群成功通知
	 * @param messageMap
	 */
	private void onJoinGroupSuccess(Map messageMap) {// 成员加入群通知
		
		MessageUtil.getString(messageMap, "msg_time");
		
		Map arg = (Map) messageMap.get("arg");
		JoinGroupSuccessEvent msgInfo = new JoinGroupSuccessEvent(
				0, arg);
		EventBus.getInstance().post(
				"com.valnetec.core.manager.event.SystemMessageEvent.TYPE_ON_SUCCESS_JOIN_GROUP",
				msgInfo);
	}
	
	/**
	 * 辨别管理员群的操作  
	 * @param messageMap
	 */
	private void onGroupAdminNotify(Map messageMap) {
		Map arg = (Map) messageMap.get("arg");
		Map info = (Map) arg.get("info");
		//获得邀请人的ContactInfo
		FriendManager friendMgr = ServiceLocator2.getService(FriendManager.class);
		ContactInfo inviterContactInfo = friendMgr.parseContact(info);
		InvitedMessageInfo msgInfo = new InvitedMessageInfo();
		msgInfo.setMsg_time(MessageUtil.getString(messageMap, "msg_time"));
		msgInfo.setObj_uid(MessageUtil.getInt(arg, "openner"));
		msgInfo.setG_uid(MessageUtil.getInt(arg, "g_uid"));
		msgInfo.setG_name(MessageUtil.getString(arg, "g_name"));

		msgInfo.setObj_uid(MessageUtil.getInt(arg, "object"));
		msgInfo.setObj_name(MessageUtil.getString(arg, "obj_name"));
		msgInfo.setExtend_msg(MessageUtil.getString(arg, "extend_msg"));
		msgInfo.setOpt_version(MessageUtil.getInt(arg, "opt_version"));
		msgInfo.setSubject(MessageUtil.getInt(arg, "subject"));

		Map source = (Map) arg.get("source");
		if (source != null) {
			msgInfo.setSourceType(MessageUtil.getInt(source, "type"));
			msgInfo.setSourceId(MessageUtil.getInt(source, "id"));
			msgInfo.setSourceName(MessageUtil.getString(source, "source_name"));
		}

		msgInfo.setMessage_type(102);
		msgInfo.setHas_agreed(0);
		updateOrCreateMessage(msgInfo);
		msgInfo.setContactInfo(inviterContactInfo);
		Logger.info("SystemMessageManager", msgInfo.toString());
	}

	/**
	 * 好友的加好友申请
	 * @param messageMap
	 */
	private void onAddFriendRequest(Map messageMap) {
		Map arg = (Map) messageMap.get("arg");
		Logger.warn("SystemMessageManager", "handleAddFriendRequest");
		Map info = (Map) arg.get("info");
		//根据邀请人的信息获得联系人
		FriendManager friendMgr = ServiceLocator2.getService(FriendManager.class);
		ContactInfo inviterContactInfo = friendMgr.parseContact(info);
		InvitedMessageInfo msgInfo = new InvitedMessageInfo();
		msgInfo.setMsg_time(MessageUtil.getString(messageMap, "msg_time"));
		msgInfo.setObj_uid(((Number) arg.get("object")).intValue());

		msgInfo.setObj_name(MessageUtil.getString(arg, "obj_name"));
		msgInfo.setExtend_msg(MessageUtil.getString(arg, "extend_msg"));
		Map source = (Map) arg.get("source");
		if (source != null) {
			msgInfo.setSourceType(MessageUtil.getInt(source, "type"));
			msgInfo.setSourceId(MessageUtil.getInt(source, "id"));
			msgInfo.setSourceName(MessageUtil.getString(source, "source_name"));
		}
		msgInfo.setMessage_type(100);
		msgInfo.setContactInfo(inviterContactInfo);
		//在invited_message表中搜索此条数据，有则更新，无则创建添加
		updateOrCreateMessage(msgInfo);
		Logger.info("SystemMessageManager", msgInfo.toString());
	}

	
	/**
	 * 群邀请信息 
	 * @param messageMap
	 */
	private void onGroupInviteNotify(Map messageMap) {
		
		Map arg = (Map) messageMap.get("arg");
		Map info = (Map) arg.get("info");
		//获得被邀请群的groupInfo
		GroupMemberDao groupMgr = ServiceLocator2.getService(GroupMemberDao.class);
		GroupInfo groupInfo = groupMgr.parseGroupInfo(info);
		
		//获得邀请人的ContactInfo
		Map openner_info =(Map) arg.get("openner_info");
		FriendManager friendMgr = ServiceLocator2.getService(FriendManager.class);
		ContactInfo inviterContactInfo = friendMgr.parseContact(openner_info);
		
		InvitedMessageInfo msgInfo = new InvitedMessageInfo();
		msgInfo.setMsg_time(MessageUtil.getString(messageMap, "msg_time"));
		msgInfo.setObj_uid(MessageUtil.getInt(arg, "openner"));
		msgInfo.setObj_name(MessageUtil.getString(arg, "openner_name"));
		msgInfo.setG_uid(MessageUtil.getInt(arg, "g_uid"));
		msgInfo.setG_name(MessageUtil.getString(arg, "g_name"));
		msgInfo.setExtend_msg(MessageUtil.getString(arg, "extend_msg"));
		msgInfo.setOpt_version(MessageUtil.getInt(arg, "opt_version"));
		
		msgInfo.setMessage_type(101);
		msgInfo.setGroupInfo(groupInfo);
		msgInfo.setContactInfo(inviterContactInfo);
		
		Map source = (Map) arg.get("source");
		if (source != null) {
			msgInfo.setSourceType(MessageUtil.getInt(source, "type"));
			msgInfo.setSourceId(MessageUtil.getInt(source, "id"));
			msgInfo.setSourceName(MessageUtil.getString(source, "source_name"));
		}
		//在invited_message表中搜索此条数据，有则更新，无则创建添加
		updateOrCreateMessage(msgInfo);
		Logger.info("SystemMessageManager", msgInfo.toString());
	}

	
	
	/**
	 * 入家族请求
	 * @param messageMap
	 */
	private void onFamilyApplyJoin(Map messageMap) {
		
		Map arg = (Map) messageMap.get("arg");
		
		InvitedMessageInfo msgInfo = new InvitedMessageInfo();
		msgInfo.setMsg_time(MessageUtil.getString(messageMap, "msg_time"));
		msgInfo.setObj_uid(MessageUtil.getInt(arg, "object"));
		msgInfo.setObj_name(MessageUtil.getString(arg, "obj_name"));
		
		msgInfo.setG_uid(MessageUtil.getInt(arg, "family_uid"));
		
		msgInfo.setG_name(MessageUtil.getString(arg, "family_name"));
		msgInfo.setExtend_msg(MessageUtil.getString(arg, "extend_msg"));
		msgInfo.setOpt_version(MessageUtil.getInt(arg, "opt_version"));
		
		msgInfo.setMessage_type(104);
		//info
		Map info = MessageUtil.getMap(arg, "info");
		//获得申请人的ContactInfo
		FriendManager friendMgr = ServiceLocator2.getService(FriendManager.class);
		ContactInfo inviterContactInfo = friendMgr.parseContact(info);
		msgInfo.setContactInfo(inviterContactInfo);
		
		msgInfo.setSourceType(msgInfo.getMessage_type());
		updateOrCreateMessage(msgInfo);
		Logger.info("SystemMessageManager", msgInfo.toString());
		
	}

	/**
	 * 入家族邀请,由家族的长老向好友制定邀请
	 * @param messageMap
	 */
	private void onFamilyInviteJoin(Map messageMap) {
		Map arg = (Map) messageMap.get("arg");
		InvitedMessageInfo msgInfo = new InvitedMessageInfo();
		msgInfo.setMsg_time(MessageUtil.getString(messageMap, "msg_time"));
		
		msgInfo.setObj_uid(MessageUtil.getInt(arg, "inviter_uid"));
		msgInfo.setObj_name(MessageUtil.getString(arg, "obj_name"));
		
		msgInfo.setG_uid(MessageUtil.getInt(arg, "family_uid"));
		
		msgInfo.setG_name(MessageUtil.getString(arg, "family_name"));
		msgInfo.setExtend_msg(MessageUtil.getString(arg, "extend_msg"));
		msgInfo.setOpt_version(MessageUtil.getInt(arg, "opt_version"));
		
		msgInfo.setMessage_type(105);
		
		updateOrCreateMessage(msgInfo);//在invited_message表中搜索此条数据，有则更新，无则创建添加
		Logger.info("SystemMessageManager", msgInfo.toString());
		
	}
		
	
	/**
	 * 入家族结果通知
	 * @param messageMap
	 */
	private void onFamilyJoinResult(Map messageMap) {
		Map arg = (Map) messageMap.get("arg");
		int ret = MessageUtil.getInt(arg, "ret");
		if(ret == 0){
			EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_JOIN_FAMILY", new EventData2()); // 入家族同意通知
		}
	}

	/**
	 * 踢出家族消息
	 * @param messageMap
	 */
	private void onFamilyKick(Map messageMap) {
		if(messageMap != null){
			EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_EXIT_FAMILY", new EventData2());// 执行退出家族的操作
			PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putString("be_kick_family","你已被请离所在家族");
			EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_BE_KICK", new EventData2()); // 通知被踢出
		}
	}

	/**
	 * 解散家族消息
	 * @param messageMap
	 */
	private void onFamilyDisband(Map messageMap) {
		if(messageMap != null){
			EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_EXIT_FAMILY", new EventData2()); // 执行退出家族的操作
			PrefsHelper.getInstance(CocoCoreApplication.getAppContext()).putString("be_kick_family","你所在的家族已经解散");
			EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_DISBAND", new EventData2()); // 家族解散
		}
	}

	/**
	 * 家族的状态的变更
	 * @param messageMap
	 */
	private void onFamilyStatusChange(Map messageMap) {
		if(messageMap != null){
			EventBus.getInstance().post("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_FAMILY_INFOR_UPDATE", new EventData2()); // 家族信息的更新
		}
	}
	
	
			 
	/**
	 * 升级通知
	 * @param messageMap
	 */
	private  void onLevelUp(Map messageMap) {
	     Map arg = (Map) messageMap.get("arg");
		 MessageUtil.getInt(arg, "from");
		 int tolv = MessageUtil.getInt(arg, "to") ;
		 List awardList = MessageUtil.getList(arg, "award");
		 List<RewardItem> rewardsList = new ArrayList<RewardItem>();
		 for(Object ac :awardList){
			 Map acMap = (Map)ac;
			 String name = MessageUtil.getString(acMap, "name");
			 String incon =MessageUtil.getString(acMap, "icon");
			 int num = MessageUtil.getInt(acMap, "num");
			 RewardItem item = new RewardItem(name);
			 item.setExtraInfo(incon);
			 item.setCount(num);
			 rewardsList.add(item);
		 }
		 if(rewardsList.size()>0){
		 EventBus.getInstance().post("com.valnetec.core.manager.event.WelfareEvent.TYPE_ON_WELFARE_LEVEL_REWARD_RECEIVE",
					new CodedListResult(0 ,tolv,rewardsList));
		 }
	     ServiceLocator2.getService(UserService.class).refreshWelfare(1, null);
	}

	
	//交流赛对战场景内容初始化
	private void onBattleInfo(Map messageMap){
		Map arg = (Map) messageMap.get("arg");
		SkillPost battleInfo= SkillDataParser.parseBattleRecord(arg);
		battleInfo.setMsgTime(MessageUtil.getString(messageMap,"msg_time"));
		EventBus.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_TRANS_BATTLE_INFO", new GiftEventPayload(0, battleInfo));
	}
	private void onLuckyBagInfo(Map messageMap){
		Map arg = (Map) messageMap.get("arg");
		ConfigInfo gift = new ConfigInfo();
		gift.setIcon(MessageUtil.getString(arg,"from_headimgurl"));
		gift.setName(MessageUtil.getString(arg,"from_nickname"));
		gift.setId(MessageUtil.getInt(arg,"from_uid"));
		gift.setDesc(MessageUtil.getString(arg,"item_icon"));
		gift.setPackageName(MessageUtil.getString(arg,"item_name"));
		gift.setState(MessageUtil.getInt(arg,"number"));
		gift.setUrl(MessageUtil.getString(arg,"to_headimgurl"));
		gift.setLevel(MessageUtil.getInt(arg,"to_uid"));
		gift.setVersion(MessageUtil.getString(arg,"to_nickname"));
		gift.setToken(MessageUtil.getString(messageMap, "msg_time"));
		EventBus.getInstance().post("com.valnetec.core.manager.event.GiftEvent.TYPE_ON_GET_LUCKY_BAG_INFO", new LuckyBagEvent(0, gift));
	}

	// 新勋章激活通知
	private void onMedalActive(Map messageMap){
		UserMedalInfo medal = ResponseParser2.parseMedal(MessageUtil.getMap(messageMap, "arg"));
		// a SortTask, as the event's listeners (the dialog queue, the me pages' medal points) read it
		SortTask<UserMedalInfo> event = new SortTask<>(medal);
		Logger.info("SystemMessageManagerMedalActive", "SortTaskParams = " + event.toString());
		EventBus.getInstance().post("com.valnetec.core.manager.event.TYPE_ON_MEDAL_COMPLETE", event);
		// the user's medals changed: the me tab loads them again
		EventBus.getInstance().post("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_MEDAL_SHOWCASE_UPDATE", event);
	}

	// 代理支付失败通知
	private void onPayFailedNotify(Map messageMap){
		Map arg = MessageUtil.getMap(messageMap, "arg");
		int uid = MessageUtil.getInt(arg, "uid");
		String nickname = MessageUtil.getString(arg, "nickname");
		String headUrl = MessageUtil.getString(arg, "headimgurl");
		String text = MessageUtil.getString(arg, "text");
		String orderId = MessageUtil.getString(arg, "orderid");
		RechargeNotice notice = new RechargeNotice();
		notice.setUid(uid);
		notice.setNickName(nickname);
		notice.setHeadUrl(headUrl);
		notice.setRechargeText(text);
		notice.setOrderId(orderId);
		notice.setUnreadNum(1);
		notice.setLastUpdateTime(System.currentTimeMillis());
		ServiceLocator2.getService(AccountApi.class).addAccount(notice);
		EventBus.getInstance().post("com.valnetec.core.manager.event.PaymentEvent.TYPE_ON_PAY_FAILED_NOTIFY_TO_PROXY", notice);
	}

	// 代理支付结果：给对方插入一条充值成功提示
	private void onPayResult(Map messageMap){
		Map arg = MessageUtil.getMap(messageMap, "arg");
		int myUid = ServiceLocator2.getService(UserService.class).getUid();
		int agentUid = MessageUtil.getInt(arg, "agentuid");
		int clientUid = MessageUtil.getInt(arg, "clientuid");
		float cash = MessageUtil.getInt(arg, "cash_yuan");
		if (cash > 0.0F) {
			int targetUid = myUid == agentUid ? clientUid : agentUid;
			String tip = String.format("成功充值%s元", cash);
			ServiceLocator2.getService(MessageService.class).sendSystemMessage(1, targetUid, tip);
		}
	}

	// 用户buffer更新
	private void onUserBuffer(Map messageMap){
		List bufferList = MessageUtil.getList((Map) messageMap.get("arg"), "user_buffers");
		List buffers = new ArrayList<>();
		if (bufferList != null && bufferList.size() > 0) {
			for (Map bufferMap : (List<Map>) bufferList) {
				buffers.add(SkillDataParser.parseBuffInfo(bufferMap));
			}
		}
	}
	
	
	/**
	 * 获取最近的系统消息的结果
	 * @param responseMsg
	 * @param custom
	 * @param cb
	 */
	private void onGetRecentSysmsgResult(RpcResponse responseMsg,
			Object custom, ResultCallback3 cb) {
		int status = responseMsg.getStatus();
		String msg = responseMsg.getMsg();
		if (responseMsg.getStatus() != 0) {
			if (cb != null) {
				notifyResult(cb, status, msg, null);
			}
			return;
		}
		Map hr = responseMsg.getHr();
		int result = MessageUtil.getInt(hr, "result");
		if (result == 0) {
			Map dataMap = (Map) hr.get("data");
			int serverVersion = MessageUtil.getInt(dataMap, "version");
			int lastVersion = MessageUtil.getInt(dataMap, "confirm_version");
			if ((serverVersion - lastVersion) > 20) {//当离线消息超过20条 需要同步消息
					syncMessages(serverVersion + 1, lastVersion);
			} else {
				List<HashMap> messages = MessageUtil.getList(dataMap, "msgs");
				handleUnreadMessages(lastVersion, messages);
				confirmVersion(serverVersion);
			}
			if (cb != null) {
				notifyResult(cb, result, msg, hr);
			}
		} else {
			String reason = MessageUtil.getString(hr, "reason");// 拉取失败
			if (cb != null) {
				notifyResult(cb, result, reason, hr);
			}

		}
	}
	
	
	/**
	 * 离线消息过多时分批同步
	 * @param lastVersion
	 * @param serverVersion
	 */
	private void syncMessages(int lastVersion, int serverVersion) {
		new GetMsgHandler(
		new GroupUnreadFetchCallback(this, serverVersion,
				lastVersion),
			serverVersion, lastVersion, "1").send();
	}

	@Override
	protected void onRegistered() {
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP", meQuitGroupListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FINISH_GET_GROUP_LIST",finishGetGroupListListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_MEMBER_JOIN", newMemberJoinListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_DISBAND_GROUP", disbandGroupListener);
		EventBus.getInstance().register("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_DISBAND_GROUP", meDisbandGroupListener);
	}

	@Override
	protected void onUnregistered() {
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_NEW_MEMBER_JOIN", newMemberJoinListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_QUIT_GROUP", meQuitGroupListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_FINISH_GET_GROUP_LIST",finishGetGroupListListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_DISBAND_GROUP", disbandGroupListener);
		EventBus.getInstance().unregister("com.valnetec.core.manager.event.GroupEvent.TYPE_ON_ME_DISBAND_GROUP", meDisbandGroupListener);

	}

	
	private EventListener<InvitedAgreeEvent> newMemberJoinListener = new NewMemberJoinListener(this);
	EventListener meQuitGroupListener = new MeQuitGroupListener(this);
	EventListener meDisbandGroupListener = new MeDisbandGroupListener(this);
	private EventListener disbandGroupListener = new DisbandGroupListener(this);
	EventListener finishGetGroupListListener = new FinishGetGroupListListener(this);
	
	// 邀请消息表变更后的回调
	ValueCallback2 messageChangeListener = new SystemMessageUpdateListener(this);

	@Override
	public void notifyError() {
    	unreadCount = PrefsHelper.getInstance(CocoCoreApplication.getAppContext())
                .getUnreadCount();
	}

	final void getRecentSysmsg(int my_version, ResultCallback3 cb) {
		Map data = new ArrayMap();
		data.put("version", my_version);
		sendRpcRequest3((short) 8, "get_recent_sysmsg", data, cb);
	}

	

	@Override
	public List getCartItems() {
		Cursor cursor = null;//for friend request
        ArrayList<InvitedMessageInfo> mlist = new ArrayList<InvitedMessageInfo>();
		try {
			cursor = DbManager.getAgent().getDefaultDatabase().query("invited_message", null, "(message_type = ? ) and  (has_agreed = 0 or ? < msg_time)", new String[]{"100", DateUtil.formatTime(System.currentTimeMillis() - CACHE_EXPIRE_MS,"yyyy-MM-dd HH:mm:ss")}, null, null, "has_agreed ASC,msg_time DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                    	InvitedMessageInfo item = new InvitedMessageInfo();
                    	item.setId(cursor.getInt(0));
                    	item.setExtend_msg(cursor.getString(6));//要把附加信息也写进去
                    	item.setMessage_type(cursor.getInt(11));
                    	item.setHas_agreed(cursor.getInt(12));		                    	
                    	item.setHas_read(cursor.getString(13));
                    	item.setMsg_time(cursor.getString(5));
                    	item.setObj_uid(cursor.getInt(1));
                    	item.setObj_name(cursor.getString(2));
                    	item.setOpt_version(cursor.getInt(9));
                    	item.setSubject(cursor.getInt(10));
                    	
                    	item.setSourceId(cursor.getInt(8));
                    	item.setSourceType(cursor.getInt(7));
                    	item.setSourceName(cursor.getString(14));
                    	//最后初始化
                    	FriendManager freMgr = ServiceLocator2.getService(FriendManager.class);
                    	ContactInfo contact = freMgr.getContact(item.getObj_uid());
                    	item.setContactInfo(contact);
                    	mlist.add(item);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
        	Logger.error("SystemMessageManager", " getFriendInviteMessageList  error",e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
		}
		return mlist;
	}

	@Override
	public List getCartTotal() {
		Cursor cursor = null;
		ArrayList<InvitedMessageInfo> mlist = new ArrayList<InvitedMessageInfo>();
		try {
			cursor = DbManager.getAgent().getDefaultDatabase().query("invited_message", null, "(message_type = ? or message_type = ? ) and  (has_agreed = 0 or ? < msg_time)", new String[]{"101", String.valueOf(102),DateUtil.formatTime(System.currentTimeMillis() - CACHE_EXPIRE_MS,"yyyy-MM-dd HH:mm:ss")}, null, null, "has_agreed ASC,msg_time DESC"); //has_agreed ASC先未同意的
			if (cursor != null) {
				if (cursor.moveToFirst()) {
	                do {
	                    InvitedMessageInfo item = cursorToMessage(cursor);
	                    mlist.add(item);
	                } while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
        	Logger.error("SystemMessageManager", " getGroupInviteMessageList  error",e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
		}
		return mlist;
        
	}

	@Override
	public List getCartHistory() {
		Cursor cursor = null;
		ArrayList<InvitedMessageInfo> mlist = new ArrayList<InvitedMessageInfo>();
		try {
			cursor = DbManager.getAgent().getDefaultDatabase().query("invited_message", null, "(message_type = ? ) and  (has_agreed = 0 or ? < msg_time)", new String[]{"104", DateUtil.formatTime(System.currentTimeMillis() - CACHE_EXPIRE_MS,"yyyy-MM-dd HH:mm:ss")}, null, null, "has_agreed ASC,msg_time DESC"); //has_agreed ASC先未同意的
			if (cursor != null) {
				if (cursor.moveToFirst()) {
	                do {
	                    InvitedMessageInfo item = cursorToMessage(cursor);
	                    mlist.add(item);
	                } while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
        	Logger.error("SystemMessageManager", " getFamilyRequestMessageList  error",e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
		}
		return mlist;
	}

	@Override
	public List getSavedCart() {
		Cursor cursor = null;
		ArrayList<InvitedMessageInfo> mlist = new ArrayList<InvitedMessageInfo>();
		try {
			cursor = DbManager.getAgent().getDefaultDatabase().query("invited_message", null, "(message_type = ? ) and  (has_agreed = 0 or ? < msg_time)", new String[]{"105",DateUtil.formatTime(System.currentTimeMillis() - CACHE_EXPIRE_MS,"yyyy-MM-dd HH:mm:ss")}, null, null, "has_agreed ASC,msg_time DESC"); //has_agreed ASC先未同意的
			if (cursor != null) {
				if (cursor.moveToFirst()) {
	                do {
	                    InvitedMessageInfo item = cursorToMessage(cursor);
	                    mlist.add(item);
	                } while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
        	Logger.error("SystemMessageManager", " getClanInviteMessageList  error",e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
		}
		return mlist;
	}
    InvitedMessageInfo cursorToMessage(Cursor cursor){
    	InvitedMessageInfo item = new InvitedMessageInfo();
    	item.setId(cursor.getInt(0));
    	item.setExtend_msg(cursor.getString(6));//要把附加信息也写进去
    	item.setMessage_type(cursor.getInt(11));
    	item.setHas_agreed(cursor.getInt(12));		                    	
    	item.setHas_read(cursor.getString(13));
    	item.setMsg_time(cursor.getString(5));
    	item.setObj_uid(cursor.getInt(1));
    	item.setObj_name(cursor.getString(2));
    	item.setOpt_version(cursor.getInt(9));
    	item.setSubject(cursor.getInt(10));
    	
    	item.setSourceId(cursor.getInt(8));
    	item.setSourceType(cursor.getInt(7));
    	item.setSourceName(cursor.getString(14));
    	item.setG_name(cursor.getString(4));
    	item.setG_uid(cursor.getInt(3));
    	//最后初始化
    	GroupMemberDao groupMgr = ServiceLocator2.getService(GroupMemberDao.class);
    	GroupInfo groupInfo = groupMgr.getGroupInfo(item.getG_uid());
        item.setGroupInfo(groupInfo);
        
        FriendManager freMgr = ServiceLocator2.getService(FriendManager.class);
    	ContactInfo contact2 = freMgr.getContact(item.getObj_uid());
        item.setContactInfo(contact2);
    	
    	return item;
    }

	@Override
	public void clearCart(int type) {
		getDb().delete("invited_message", "message_type = ? ", new String[]{String.valueOf(type)}, messageChangeListener);
		
	}

	@Override
	public void removeCartItem(InvitedMessageInfo item) {
		getDb().delete("invited_message", "obj_uid = ? and message_type = ? and g_uid = ? ", new String[]{Integer.toString(item.getObj_uid()),String.valueOf(item.getMessage_type()),String.valueOf(item.getG_uid())}, messageChangeListener);
	}

	@Override
	public void addCartItems(List<InvitedMessageInfo> items) {
		if(items == null || items.size() == 0)
			return;
		for(InvitedMessageInfo item : items){
			if(item.getHas_read()==null||!item.getHas_read().equals("has_read")){
				item.setHas_read("has_read");
				updateCartItem(item);
			}
		}
	}

	@Override
	public void updateCartItem(InvitedMessageInfo item) {
		getDb().update("invited_message", item.toContentValues(), "obj_uid = ? and message_type = ? and g_uid = ? ", new String[]{Integer.toString(item.getObj_uid()),String.valueOf(item.getMessage_type()),String.valueOf(item.getG_uid())}, messageChangeListener);
	}
	public void updateOrCreateMessage(InvitedMessageInfo messageInfo) {
		Cursor cursor = null;
		try {
			ContentValues cv = messageInfo.toContentValues();
			cursor = getDb().query("invited_message", null, "obj_uid = ? and message_type = ? and g_uid = ? ", new String[]{Integer.toString(messageInfo.getObj_uid()),String.valueOf(messageInfo.getMessage_type()),String.valueOf(messageInfo.getG_uid())}, null,null,null);
			if(cursor != null && cursor.moveToFirst()){
				getDb().update("invited_message", cv, "obj_uid = ? and message_type = ? and g_uid = ? ", new String[]{Integer.toString(messageInfo.getObj_uid()),String.valueOf(messageInfo.getMessage_type()),String.valueOf(messageInfo.getG_uid())}, messageChangeListener);
			}else{
				getDb().insert("invited_message", null, cv, messageChangeListener);
			}
		} catch (Exception e) {
			Logger.error("SystemMessageManager", " updateOrCreateMessage exception", e);
		} finally{
			if(cursor != null)
				cursor.close();
		}
	}
	
    /**
     * 异步刷新未读消息数
     */
    final void syncRecentMessages() {
    	new UnreadCountTask(this).execute();
    }

    /**
     * The group is gone for the user (quit, disbanded): its requests and invitations go too.
     */
    final void removeGroupMessages(int groupId) {
        getDb().delete("invited_message", "g_uid = ? ", new String[]{String.valueOf(groupId)}, messageChangeListener);
    }

    /**
     * The member joined the group: that member's pending request to it is settled (agreed).
     */
    final void markMemberJoined(int groupId, int memberUid) {
        ContentValues cv = new ContentValues();
        cv.put("has_agreed", 1);
        getDb().update("invited_message", cv, "obj_uid = ? and g_uid = ? ", new String[]{String.valueOf(memberUid), String.valueOf(groupId)}, messageChangeListener);
    }

    public Database getDb() {
        if(db == null){
            db =  DbManager.getAgent().getDatabase("_coco_core.db");
        }
        return db;
    }
}
