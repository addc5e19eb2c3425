/*
 * Sends one recognition request packet to the server and reports the outcome to the client's
 * handler. send queues a PostTask on the client's executor, which calls postData. postData builds
 * a multipart body of gzip-compressed JSON parameters followed by the raw audio, runs the POST,
 * and for any result other than -1 posts message 2 at most once, guarded by the posting flag under
 * this object's lock. With retries enabled, the first attempt schedules a RetryTimerTask that
 * later calls postData(true). The confirmed, noRetry and lastErrorCode fields, shared across those
 * threads, decide which attempt reports.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DataPoster {
	/**
	 * The owning client: its executor, handler, request parameters and parse methods are used
	 * throughout.
	 */
	final RecognitionClient client;
	
	/** 当前请求 */
    private RequestPacket request;
    /** 重发统计 */
    int triedCount;
    /** 服务器已确认收到 */
    private volatile boolean confirmed;
    /** 是否不要再重试了 */
    private volatile boolean noRetry; 
    /** 重试时 其他http请求 返回error时 的error code */
    private volatile int lastErrorCode; 
    /** 识别结果是否已返回 */
    private volatile boolean posting;
    /** 重试定时器 */
    private Timer retryTimer;
    
    public DataPoster(RecognitionClient page, RequestPacket request) {
    	client = page;
    	triedCount = 0;
    	confirmed = false;
    	noRetry = false;
    	lastErrorCode = 0;
    	posting = false;
    	
    	this.request = request;
    	// Marks this packet's index as the client's current one as soon as the poster is built.
    	client.currentIndex = request.index;
    	// Each later schedule or cancel on the timer sits behind a retryEnabled check.
    	if (client.retryEnabled) {
    		retryTimer = new Timer("PostDataRetryTimer");
    	}
    }
    
    public void send() {
    	PostTask task = new PostTask(this);
    	client.executor.execute(task);
    }
    
    void postData(boolean resend) {
    	ByteArrayEntity requestBody = buildBody(resend);
    	
    	int errorCode = executeRequest(requestBody);
        
        // -1 means another attempt is expected to report, so nothing is sent.
        if (errorCode != -1) {
        	synchronized (DataPoster.this) {
        		// Only the first attempt to get here reports; a later original or retry attempt
        		// finds posting set and stays silent.
        		if (!posting) {
        			posting = true;
        			
        			if (!client.canceled) {
	                	// arg1 carries the error or HTTP status code, and arg2 the packet index.
	                	Message msg = client.handler.obtainMessage(2, errorCode,
	                			request.index);
	                	msg.sendToTarget();
	      			 }
        		}
        	}
        }
    }
    
    private ByteArrayEntity buildBody(boolean retry) {
    	byte[] json = null;
    	// Initial capacity is twice the client's data buffer; ByteArrayBuffer grows if the body
    	// turns out larger.
    	ByteArrayBuffer ndata = new ByteArrayBuffer(
    			client.dataBuffer.capacity() * 2);
    	ndata.clear();
    	
    	if (client.snList == null) {
			client.snList = new ArrayList<String>();
		}
		// Records each serial number that carried audio, once only; the list size is encoded into
		// fun from bit 8 upward.
		if (!client.snList.contains(request.sn) && request.data != null) {
			client.snList.add(request.sn);
		}
		
    	JSONObject jobj = new JSONObject();
		try {
			// Only index 1 or -1 carries the full session parameters; every other packet sends
			// just the token, index, product, serial and function fields below.
			if (request.index == 1 || request.index == -1) {
				if (Log.isLoggable("DataPoster", Log.DEBUG)) {
					LogUtil.logDebug("DataPoster", "The server address is " + client.serverUrl);
				}
				jobj.put("uid", client.uid);
				jobj.put("pam", client.pam);
				
				// 特殊处理PTT
				if (client.config.pttMode) {
					JSONArray p = new JSONArray();
					p.put(client.protocol);
					JSONObject ptc_jobj = new JSONObject();
					ptc_jobj.put("ptc_list", p);
					// ptc_list and prop_list go out as JSON text inside a string field, not as
					// nested arrays.
					jobj.put("ptc_list", ptc_jobj.toString());
				}
				
				jobj.put("pfm", client.platform);
				jobj.put("ver", "1.6.2.0-14389+");
				JSONArray p = new JSONArray();
				Iterator<Integer> it = client.propList.iterator();
				int prop;
				while (it.hasNext()) {
					prop = it.next();
					// Property 10060 also adds city_id, raising the client's cityId to at least 1
					// first.
					if (prop == 10060) {
						if (client.cityId < 1) {
							client.cityId = 1;
						}
						jobj.put("city_id", client.cityId);
					}
					p.put(prop);
				}
				JSONObject prop_jobj = new JSONObject();
				prop_jobj.put("prop_list", p);
				jobj.put("prop_list", prop_jobj.toString());
				
				if (client.protocol == 304) {
					jobj.put("txt", client.text);
				}
				if (!TextUtils.isEmpty(client.stc)) {
					jobj.put("stc", client.stc);
				}
				// stcOverride is put after stc, so it replaces stc when both are set.
				if (client.stcOverride != null) {
					jobj.put("stc", client.stcOverride);
				}
				if (client.ltp != null) {
					jobj.put("ltp", client.ltp);
				}
				
				if (client.config.uidInfoEnabled) {
					UidUtil uidUtil = UidUtil.getInstance();
					jobj.put("bua", uidUtil.getBua());
					jobj.put("cok", uidUtil.getCookie());
					jobj.put("pu", uidUtil.getPu(null));
					Object frm_jobj = uidUtil.getFrm();
					jobj.put("frm", frm_jobj);
					// rsv is URL-encoded as UTF-8 before being put into the JSON.
					jobj.put("rsv",
							URLEncoder.encode(uidUtil.getRsv(null), "utf-8"));
				}
				// Extra parameters overwrite any built-in key put before them, but tok, idx and
				// the fields after them are put later and win.
				for (String key : client.config.extraParams.keySet()) {
					jobj.put(key, client.config.extraParams.get(key));
				}
			}
			try {
				jobj.put(
					"tok",
					TextUtils.isEmpty(client.config.getToken()) ? TokenProvider.getInstance(
					client.context).getToken() : client.config.getToken());
			} catch (IllegalStateException e) {
				SpeechLog.logD("sorry, cannot get token.");
			}
			jobj.put("idx", String.valueOf(request.index));
			jobj.put("pdt", String.valueOf(client.pdt));
			jobj.put("glb", request.sn);

			if (retry) {
				jobj.put("r", 1);
			}

			// Bit 0 is set unless funBit0Off, the serial count starts at bit 8, bit 16 is set
			// unless funBit16Off, and bits 18, 24 and 29 follow their flags. For example, two
			// serials with all flags at their defaults gives 1 | 2<<8 | 1<<16 = 66049.
			int fun = 0;
			fun = fun | ((client.funBit0Off ? 0 : 1));
			fun = fun
					| ((client.snList == null) ? 1 : client.snList
							.size()) << 8;
			fun = fun | ((client.funBit16Off ? 0 : 1)) << 16;
			fun = fun | ((client.funBit18On ? 1 : 0)) << 18;
			// 特殊处理PTT
			fun = fun | ((client.config.pttMode ? 1 : 0)) << 24;
			fun = fun | ((client.config.funBit29On ? 1 : 0)) << 29;
			// encode function parameters
			String code_fun = String.valueOf(fun);

			jobj.put("fun", code_fun);
			jobj.put("ptc", String.valueOf(client.protocol));
			jobj.put("rtn", "json");
			jobj.put("app", client.context.getPackageName());
			jobj.put("enc", "utf-8");
			
		} catch (JSONException e) {
			LogUtil.logError("DataPoster", e.toString());
		} catch (UnsupportedEncodingException e) {
			LogUtil.logError("DataPoster", e.toString());
		}
		
		String jsonStr = jobj.toString();
		// The debug log masks the tok value, including any escaped quotes inside it.
		if (Log.isLoggable("DataPoster", Log.DEBUG)) {
			// 日志中隐藏token
			LogUtil.logDebug("DataPoster",
					jsonStr.replaceAll("\"tok\":\"(?:[^\"\\\\]|\\\\.)*\"", "\"tok\":\"***\""));
		}
		try {
			// The first two bytes of the gzip output, the standard gzip magic, are overwritten
			// with 'u{' to mark this part as JSON.
			json = Gzip.compress(jsonStr.getBytes("utf-8"));
			// 标示开始发送的为json
			json[0] = 'u';
			json[1] = '{';
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// 分包形式发送
		byte[] byteProtocolTag = "\r\n----BD**VR++LIB\r\n".getBytes();
		// Layout: boundary, JSON part, boundary, audio, then a closing boundary ending in "--".
		ndata.append(byteProtocolTag, 0, byteProtocolTag.length);
		if (json != null) {
			ndata.append(json, 0, json.length);
		}
		ndata.append(byteProtocolTag, 0, byteProtocolTag.length);
		if (request.data != null) {
			ndata.append(request.data, 0, request.data.length);
		}
		byte[] tokenByte = "\r\n----BD**VR++LIB--\r\n".getBytes();
		ndata.append(tokenByte, 0, tokenByte.length);
		
		ByteArrayEntity ba = new ByteArrayEntity(
				ndata.toByteArray());
		ba.setContentType("multipart/form-data; boundary=--BD**VR++LIB");
		return ba;
    }
    
    /**
     * 
     * @param requestBody
     * @return -1 无需通知结果, 否则返回错误码或HTTP状态码
     */
    private int executeRequest(ByteArrayEntity requestBody) {
    	// -1 tells postData to stay silent and leave reporting to another attempt.
    	int errorCode = -1;
    	String recoURL = client.serverUrl;
        int feamap = request.index;
        
        RecognitionHttpClient stpklient = client.createHttpClient(request, (int) requestBody.getContentLength());
    	HttpPost post = new HttpPost(recoURL);
		post.setEntity(requestBody);
		
		long start = 0l;
		try {    			
			// Only the first attempt arms the timer; triedCount becomes 1, so a retry skips this
			// block and keeps start at 0.
			if (client.retryEnabled && triedCount < 1) {
				triedCount++;
				start = System.currentTimeMillis();
				// For example, no measured time yet gives 1500 ms, while a slowest earlier success
				// of 800 ms gives 1300 ms.
				long retryTime = client.maxResponseTime == 0 ? 
						1500 : 500 + client.maxResponseTime;
				SpeechLog.logV("retryTime: " + retryTime);
				try {
					// schedule throws IllegalStateException once the timer has been cancelled, and
					// no retry is then armed.
					retryTimer.schedule(new RetryTimerTask(this), retryTime);
				} catch (IllegalStateException e) {
					SpeechLog.logD("mRetryTimer canceled! sn: " + 
							request.sn + ", idx: " + request.index);
				}
			}
			
    		HttpResponse response = stpklient.execute(post);
    		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
    			
    			HttpEntity resEntity = response.getEntity();
    			
    			String resJson = EntityUtils.toString(resEntity, "utf-8");
    			
    			if (client.retryEnabled) {
					// A reply that is not valid JSON or has no err_no throws JSONException, which
					// is handled below as -1002.
					int voiceData = ErrorParser.getErrorNo(resJson);
					if (voiceData == 0) {
						long end = System.currentTimeMillis() - start;
						// Only first attempts have a nonzero start, so only they raise
						// maxResponseTime, the slowest success, which sets the next retry delay.
						if (start != 0 && end > client.maxResponseTime){
							client.maxResponseTime = end;
						}
					}
					// -3010 is the server's acknowledgement. The method returns without parsing,
					// and because shouldRetry returns false for every code, this path yields -1.
					if (voiceData == -3010) { 
						// 服务器已收到
						retryTimer.cancel();
						
						confirmed = true;
						SpeechLog.logV("server confirmed, response: "+resJson);
						if (triedCount < 1 || !shouldRetry(lastErrorCode)) {
							errorCode = -1;
						} else {
							errorCode = lastErrorCode;
						}
						
						return errorCode;
					} else if (!shouldRetry(voiceData)) { 
						retryTimer.cancel();
						
						noRetry = true;
						SpeechLog.logV("no need to retry, response: "+resJson);
					} else {
						SpeechLog.logV("normal error, response: "+resJson);
						errorCode = waitForOthers();
						if (errorCode != 0) {
							lastErrorCode = voiceData;
							return errorCode;
						}
					}
				}
    			
    			// 进行JSON结果集数据的解析
    			synchronized (client) {
    				if (Log.isLoggable("DataPoster", Log.DEBUG)) {
						LogUtil.logDebug("DataPoster", "resEntity:" + resJson);
					}
					// Parsing runs under the client's lock so that concurrent attempts and packets
					// never parse at once. The parser is chosen by PTT mode first, then protocol
					// 101, then 2, otherwise the general one.
					if (client.config.pttMode) {
						errorCode = client.parsePttResult(resJson);
					} else if (client.protocol == 101) {
						// VOICE验证的特殊结果集处理方式
						errorCode = client.parseVoiceCheckResult(resJson, feamap);
					} else if (client.protocol == 2) {
						// VOICE接口相关的特殊结果集处理方式
						errorCode = client.parseVoiceRequestResult(resJson, feamap);
					} else {
						errorCode = client.parseResult(resJson,
								feamap);
					}	
				}
    			
    			return errorCode;
    		} else {
    			// 非200状态码 直接返回
    			RecognitionClient.reportError(request.sn, "statusCode]", response.getStatusLine().getStatusCode());
    			
                // Non-200 responses return the HTTP status itself as the code, for example 500.
                return response.getStatusLine().getStatusCode();
    		}
    		
    	} catch (JSONException e) {
			RecognitionClient.reportError(request.sn, "errorCode]" + e.getMessage(), -1002);
			
			// A JSON error gives -1002; with retries enabled the timer is cancelled first, and
			// either way -1002 is returned.
			errorCode = -1002;
			if (client.retryEnabled) {
				retryTimer.cancel();
				return errorCode;
			}
		} catch(ClientProtocolException e) {
			SpeechLog.logD("ClientProtocolException, sn = " + request.sn + "idx = " 
		            + request.index);
			
			RecognitionClient.reportError(request.sn,	"errorCode]" + e.getMessage(), -1001);
			// A network failure returns -1 while another attempt may still answer, remembering
			// -1001 in lastErrorCode; otherwise it reports -1001.
			errorCode = waitForOthers();
			if (errorCode != 0) {
				lastErrorCode = -1001;
				return errorCode;
			}
			
			errorCode = -1001;
		} catch (IOException ex) {
			SpeechLog.logD("connect error(IOException), sn = " + request.sn + "idx = " 
	                + request.index);
			RecognitionClient.reportError(request.sn, "errorCode]" + ex.getMessage(), 
					-1001);
			errorCode = waitForOthers();
			if (errorCode != 0) {
				lastErrorCode = -1001;
				return errorCode;
			}
			
			errorCode = -1001;
		} finally {
    		// The HTTP client is released on every path, including the early returns.
    		stpklient.release();
    	}
		
		return errorCode;
	}
    
    private boolean shouldRetry(int errCode) {
		// Returns false for every code, so no server error counts as retryable.
		return false;
	}
    
    /**
     * @return -1 需等待其他请求的结果; 0 无需等待
     */
    private int waitForOthers() {
    	int code = 0;
    	if (client.retryEnabled) {
			// With retries enabled, returns -1 if no attempt has armed the timer and nothing is
			// confirmed, or if noRetry is set; otherwise it cancels the timer and returns 0 so the
			// caller reports its own error.
			if ((!confirmed && triedCount < 1)
					|| noRetry) {
				SpeechLog.logV("WAIT_FOR_OTHER_REQUESTS, mTriedCount: " + triedCount);
				code = -1;
			} else {
				retryTimer.cancel();
			}
		}
    	return code;
    }
}
