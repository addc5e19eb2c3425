/*
 * Client side of four red-packet RPC calls under app id 4: create, check state, open, and fetch
 * gain info. Each request method packs its arguments into a params map and sends it with the
 * caller's callback. The reply returns through onRpcResponse, which routes it by function name to
 * a parser. Each parser checks the transport status first, then the result and reason inside the
 * hr map, and fills a fresh RedPacket only when both are 0. It always notifies the callback with
 * that RedPacket.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 红包
 * 
 */
public class RedPacketManager extends BaseRpcManager implements RedPacketService
{

	@Override
	public RpcFunction[] getFunctions()
	{
		return new RpcFunction[0];
	}

	@Override
	public Map buildRpcParams(short appid, String fn, Map params)
	{
		return null;
	}

	/**
	 * Routes a reply by app id and function name. Replies with another app id or an unknown name
	 * fall through, so no callback is notified for them.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onRpcResponse(
			RpcResponse res,
			Object chatManager,
			ResultCallback3 callback3)
	{
		short appid = res.getAppId();
		String fn = res.getFn();
		if (appid == 4)
		{
			if ("redpackets.create_red_packet".equals(fn))
			{
				handleCreateResponse(res, callback3);
			}
			else if ("redpackets.red_packet_state".equals(fn))
			{
				handleCheckResponse(res, callback3);
			}
			else if ("redpackets.open_red_packet".equals(fn))
			{
				handleOpenResponse(res, callback3);
			}
			else if ("redpackets.red_packet_gain_info".equals(fn))
			{
				handleGainInfoResponse(res, callback3);
			}
		}
	}

	@Override
	protected void onRegistered()
	{
	}

	@Override
	protected void onUnregistered()
	{
	}

	@Override
	public void notifyError()
	{
	}

	/**
	 * Sends a create request carrying type, num, diamond and msg; the reply is parsed by
	 * handleCreateResponse.
	 */
	@Override
	public void shareWithGroup(
			int type,
			int num,
			int diamond,
			String msg,
			ResultCallback3<RedPacket> callback3)
	{
		Map params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("num", num);
		params.put("diamond", diamond);
		params.put("msg", msg);
		sendRpcRequest3((short) 4,
				"redpackets.create_red_packet",
				params,
				callback3);
	}

	/**
	 * Parses a create reply. Example: transport status 0 with hr result 3 passes 3 and hr's reason
	 * to the callback, along with an empty RedPacket. A nonzero transport status passes that
	 * status and the response's own message instead.
	 */
	private void handleCreateResponse(
			RpcResponse res,
			ResultCallback3<RedPacket> callback3)
	{
		int result = res.getStatus();
		String reason = res.getMsg();
		RedPacket redPacket = new RedPacket();
		if (result == 0)
		{
			Map hr = res.getHr();
			result = MessageUtil.getInt(hr, "result");
			reason = MessageUtil.getString(hr, "reason");
			Logger2.debug(tag, "onResponseCreateRedbag():code = " + result);
			if (result == 0)
			{
				// A create reply carries the packet fields directly in hr; the other parsers read
				// them from a nested red_packet map.
				redPacket.setDiamond(MessageUtil.getInt(hr, "diamond"));
				redPacket.setId(MessageUtil.getString(hr, "id"));
				redPacket.setMsg(MessageUtil.getString(hr, "msg"));
				redPacket.setNum(MessageUtil.getInt(hr, "num"));
				redPacket.setOpen_num(MessageUtil.getInt(hr, "open_num"));
				redPacket.setOwner(MessageUtil.getInt(hr, "owner"));
				redPacket.setType(MessageUtil.getInt(hr, "type"));
				redPacket.setState(MessageUtil.getInt(hr, "state"));
				Logger2.verbose(tag, "onResponseCreateRedbag():redPacket = "
						+ redPacket);
			}
		}
		notifyResult(callback3, result, reason, redPacket);
	}

	/**
	 * Sends a red_packet_state request for the given id; the reply is parsed by
	 * handleCheckResponse.
	 */
	@Override
	public void shareItem(String id, ResultCallback3<RedPacket> callback3)
	{
		Map params = new HashMap<String, Object>();
		params.put("id", id);
		sendRpcRequest3((short) 4,
				"redpackets.red_packet_state",
				params,
				callback3);
	}

	/**
	 * Parses a state reply. gained and gain_info sit at the top level of hr, the packet fields
	 * under red_packet, and the owner's nickname and avatar under red_packet's uinfo.
	 */
	private void handleCheckResponse(
			RpcResponse res,
			ResultCallback3<RedPacket> callback3)
	{
		int result = res.getStatus();
		String reason = res.getMsg();
		RedPacket redPacket = new RedPacket();
		if (result == 0)
		{
			Map hr = res.getHr();
			result = MessageUtil.getInt(hr, "result");
			reason = MessageUtil.getString(hr, "reason");
			Logger2.debug(tag, "onResponseCheckRedbag():code = " + result);
			if (result == 0)
			{
				redPacket.setGained(MessageUtil.getInt(hr, "gained"));
				Map red_packetMap = MessageUtil.getMap(hr, "red_packet");
				redPacket.setDiamond(MessageUtil.getInt(red_packetMap,
						"diamond"));
				redPacket.setId(MessageUtil.getString(red_packetMap, "id"));
				redPacket.setMsg(MessageUtil.getString(red_packetMap, "msg"));
				redPacket.setNum(MessageUtil.getInt(red_packetMap, "num"));
				redPacket.setOpen_num(MessageUtil.getInt(
						red_packetMap,
						"open_num"));
				redPacket.setOwner(MessageUtil.getInt(red_packetMap, "owner"));
				redPacket.setType(MessageUtil.getInt(red_packetMap, "type"));
				redPacket.setState(MessageUtil.getInt(red_packetMap, "state"));
				Map uinfoMap = MessageUtil.getMap(red_packetMap, "uinfo");
				redPacket.setOwnerheadimgurl(MessageUtil.getString(uinfoMap,
						"headimgurl"));
				redPacket.setOwnerNickname(MessageUtil.getString(uinfoMap,
						"nickname"));
				Map myGainMap = MessageUtil.getMap(hr, "gain_info");
				redPacket.setMyGainDiamond(MessageUtil.getInt(myGainMap,
						"diamond"));
				Logger2.debug(tag, "onResponseCheckRedbag():gained = "
						+ redPacket.getGained()
						+ ";state="
						+ redPacket.getState()
						+ ";id="
						+ redPacket.getId());
			}
		}
		notifyResult(callback3, result, reason, redPacket);
	}

	/**
	 * Sends an open_red_packet request carrying the id plus src and src_id; the reply is parsed by
	 * handleOpenResponse.
	 */
	@Override
	public void shareWithUser(
			String id,
			int src,
			String src_id,
			ResultCallback3<RedPacket> callback3)
	{
		Map params = new HashMap<String, Object>();
		params.put("id", id);
		params.put("src", src);
		params.put("src_id", src_id);
		sendRpcRequest3((short) 4,
				"redpackets.open_red_packet",
				params,
				callback3);

	}

	/**
	 * Parses an open reply with the same layout as a state reply. The difference is that gained is
	 * not read from hr: a successful open always sets it to 1.
	 */
	@SuppressWarnings("unchecked")
	private void handleOpenResponse(
			RpcResponse res,
			ResultCallback3<RedPacket> callback3)
	{
		int result = res.getStatus();
		String reason = res.getMsg();
		RedPacket redPacket = new RedPacket();
		if (result == 0)
		{
			Map hr = res.getHr();
			result = MessageUtil.getInt(hr, "result");
			reason = MessageUtil.getString(hr, "reason");
			Logger2.debug(tag, "onResponseOpenRedbag():code = " + result);

			if (result == 0)
			{
				redPacket.setGained(1);
				Map red_packetMap = MessageUtil.getMap(hr, "red_packet");
				redPacket.setDiamond(MessageUtil.getInt(red_packetMap,
						"diamond"));
				redPacket.setId(MessageUtil.getString(red_packetMap, "id"));
				redPacket.setMsg(MessageUtil.getString(red_packetMap, "msg"));
				redPacket.setNum(MessageUtil.getInt(red_packetMap, "num"));
				redPacket.setOpen_num(MessageUtil.getInt(
						red_packetMap,
						"open_num"));
				redPacket.setOwner(MessageUtil.getInt(red_packetMap, "owner"));
				redPacket.setType(MessageUtil.getInt(red_packetMap, "type"));
				redPacket.setState(MessageUtil.getInt(red_packetMap, "state"));

				Map uinfoMap = MessageUtil.getMap(red_packetMap, "uinfo");
				redPacket.setOwnerheadimgurl(MessageUtil.getString(uinfoMap,
						"headimgurl"));
				redPacket.setOwnerNickname(MessageUtil.getString(uinfoMap,
						"nickname"));

				Map gainInfoMap = MessageUtil.getMap(hr, "gain_info");
				redPacket.setMyGainDiamond(MessageUtil.getInt(gainInfoMap,
						"diamond"));

				Logger2.debug(tag, "onResponseOpenRedbag():mygain = "
						+ redPacket.getMyGainDiamond()
						+ ";state="
						+ redPacket.getState()
						+ ";id="
						+ redPacket.getId());
			}
		}
		notifyResult(callback3, result, reason, redPacket);

	}

	/**
	 * Sends a red_packet_gain_info request for the id; the reply is parsed by
	 * handleGainInfoResponse.
	 */
	@Override
	public void unshareItem(String id, ResultCallback3<RedPacket> callback3)
	{
		Map params = new HashMap<String, Object>();
		params.put("id", id);
		sendRpcRequest3((short) 4,
				"redpackets.red_packet_gain_info",
				params,
				callback3);

	}

	/**
	 * Parses a gain-info reply: the packet fields come from red_packet, plus one RedPacketGain per
	 * entry of gain_list. Owner info, gained and MyGainDiamond are left unset.
	 */
	private void handleGainInfoResponse(
			RpcResponse res,
			ResultCallback3<RedPacket> callback3)
	{
		int result = res.getStatus();
		String reason = res.getMsg();
		RedPacket redPacket = new RedPacket();
		if (result == 0)
		{
			Map hr = res.getHr();
			result = MessageUtil.getInt(hr, "result");
			reason = MessageUtil.getString(hr, "reason");
			Logger2.debug(tag, "onReponseGetRedbagGaininfo():code = " + result);
			if (result == 0)
			{
				Map red_packetMap = MessageUtil.getMap(hr, "red_packet");
				redPacket.setDiamond(MessageUtil.getInt(red_packetMap,
						"diamond"));
				redPacket.setId(MessageUtil.getString(red_packetMap, "id"));
				redPacket.setMsg(MessageUtil.getString(red_packetMap, "msg"));
				redPacket.setNum(MessageUtil.getInt(red_packetMap, "num"));
				redPacket.setOpen_num(MessageUtil.getInt(
						red_packetMap,
						"open_num"));
				redPacket.setOwner(MessageUtil.getInt(red_packetMap, "owner"));
				redPacket.setType(MessageUtil.getInt(red_packetMap, "type"));
				redPacket.setState(MessageUtil.getInt(red_packetMap, "state"));

				List<Map<String, Object>> gain_list = MessageUtil.getList(
						hr,
						"gain_list");
				// The list is created even when gain_list is missing or empty, so on success the
				// RedPacket always gets a non-null, possibly empty, list.
				List<RedPacketGain> gainInfoList = new ArrayList<RedPacketGain>();
				if (gain_list != null && gain_list.size() > 0)
				{
					for (Map gain : gain_list)
					{
						RedPacketGain gain_info = new RedPacketGain();
						gain_info.setAmount(MessageUtil.getInt(gain, "diamond"));
						gain_info.setUid(MessageUtil.getInt(gain, "gain_uid"));
						// Each entry's rank is read from its max key, and its nickname and avatar
						// come from that entry's own uinfo map.
						gain_info.setRank(MessageUtil.getInt(gain, "max"));
						Map uinfoMap = MessageUtil.getMap(gain, "uinfo");
						gain_info.setNickname(MessageUtil.getString(
								uinfoMap,
								"nickname"));
						gain_info.setHeadImgUrl(MessageUtil.getString(
								uinfoMap,
								"headimgurl"));
						gainInfoList.add(gain_info);
					}
				}
				redPacket.setGainInfoList(gainInfoList);
			}
		}
		notifyResult(callback3, result, reason, redPacket);

	}

}
